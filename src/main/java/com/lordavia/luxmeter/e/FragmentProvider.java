/*
 * Supplies the page count, a fragment and a lookup tag per position.
 */
package com.lordavia.luxmeter.e;

import android.support.v4.app.Fragment;

public interface FragmentProvider {
    int getCount();
    Fragment getFragment(int position);
    String getTag(int position);
}
