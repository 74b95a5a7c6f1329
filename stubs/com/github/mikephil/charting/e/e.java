// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.g.a.d;

/** Tells where a data set's fill ends. */
public interface e {
    float a(com.github.mikephil.charting.g.b.e set, d dataProvider);
}
