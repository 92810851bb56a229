// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone: one view's start translation and its moves while pages are swiped.
package com.dev.sacot41.scviewpager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SCViewAnimation {
    private final View view;
    private int startX;
    private int startY;
    private final List<SCPositionAnimation> pageAnimations = new ArrayList<>();

    public SCViewAnimation(View view) {
        this.view = view;
    }

    public void startToPosition(Integer x, Integer y) {
        if (x != null) {
            startX = x;
            view.setTranslationX(x);
        }
        if (y != null) {
            startY = y;
            view.setTranslationY(y);
        }
    }

    public void addPageAnimation(SCPositionAnimation animation) {
        pageAnimations.add(animation);
    }

    // The start, plus the whole move of each page before position, plus offset times position's own move.
    void applyAnimation(int position, float offset) {
        float x = startX;
        float y = startY;
        for (SCPositionAnimation animation : pageAnimations) {
            float part = animation.page < position ? 1 : animation.page == position ? offset : 0;
            x += part * animation.xOffset;
            y += part * animation.yOffset;
        }
        view.setTranslationX(x);
        view.setTranslationY(y);
    }
}
