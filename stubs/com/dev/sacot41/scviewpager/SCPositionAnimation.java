// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone: how far a view moves while page `page` is swiped toward the next one.
package com.dev.sacot41.scviewpager;

import android.content.Context;

public class SCPositionAnimation {
    final int page;
    final int xOffset;
    final int yOffset;

    public SCPositionAnimation(Context context, int page, int xOffset, int yOffset) {
        this.page = page;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
