// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.g.b;

/** A line data set, as a fill formatter sees it. */
public interface e {
}
