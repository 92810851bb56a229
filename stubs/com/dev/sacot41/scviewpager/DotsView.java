// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone: a row of dots, the selected one drawn apart from the others.
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DotsView extends LinearLayout {
    private int selectedResource;
    private int unselectedResource;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotRessource(int selected, int unselected) {
        selectedResource = selected;
        unselectedResource = unselected;
    }

    public void setNumberOfPage(int numberOfPage) {
        removeAllViews();
        for (int i = 0; i < numberOfPage; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            addView(dot);
        }
        selectDot(0);
    }

    public void selectDot(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? selectedResource : unselectedResource);
        }
    }
}
