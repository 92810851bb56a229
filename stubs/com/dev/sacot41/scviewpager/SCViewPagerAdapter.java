// Replacement for the SCViewPager library, which no registry here serves, written from MainActivity's
// calls alone: blank pages, since the content is the activity's own views moved by the animations.
package com.dev.sacot41.scviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SCViewPagerAdapter extends FragmentPagerAdapter {
    private int numberOfPage;

    public SCViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setNumberOfPage(int numberOfPage) {
        this.numberOfPage = numberOfPage;
    }

    @Override
    public int getCount() {
        return numberOfPage;
    }

    @Override
    public Fragment getItem(int position) {
        return new BlankPage();
    }

    // A page needs a view: with none, ViewPager's settle scroll does nothing and a swipe stops halfway.
    public static class BlankPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }
}
