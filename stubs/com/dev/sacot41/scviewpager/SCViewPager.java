// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone: a ViewPager that moves the views of its animations while it scrolls.
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SCViewPager extends ViewPager {
    private final List<SCViewAnimation> animations = new ArrayList<>();

    public SCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimation(SCViewAnimation animation) {
        animations.add(animation);
    }

    // Hooked here rather than through a listener: MainActivity's setOnPageChangeListener replaces that one.
    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        for (SCViewAnimation animation : animations) {
            animation.applyAnimation(position, offset);
        }
    }
}
