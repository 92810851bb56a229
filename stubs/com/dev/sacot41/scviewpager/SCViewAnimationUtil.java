// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone.
package com.dev.sacot41.scviewpager;

import android.app.Activity;
import android.graphics.Point;

public class SCViewAnimationUtil {
    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
