/*
 * Supplies the main screen's tab fragments from a two-entry title array. Position 0 gives a
 * live-measurement fragment and any other position a statistics fragment. getTag pairs with the
 * same choice, and getCount returns 2.
 */
package com.lordavia.luxmeter.adapter;

import android.support.v4.app.Fragment;

import com.lordavia.luxmeter.e.FragmentProvider;
import com.lordavia.luxmeter.e.MeasureFragment;
import com.lordavia.luxmeter.e.StatisticsFragment;

public class TabAdapter implements FragmentProvider {

    private final static String[] tabTitles = {"实时测量", "统计测量"};

    @Override
    public Fragment getFragment(int position) {
        // Position must be 0 or 1. Any other nonzero value, such as 2, selects StatisticsFragment
        // but then makes tabTitles[position] throw ArrayIndexOutOfBoundsException.
        if (position == 0) {
            return MeasureFragment.newInstance(tabTitles[position]);
        } else {
            return StatisticsFragment.newInstance(tabTitles[position]);
        }
    }

    @Override
    public String getTag(int position) {
        if (position == 0) {
            return MeasureFragment.TAG;
        } else {
            return StatisticsFragment.TAG;
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
