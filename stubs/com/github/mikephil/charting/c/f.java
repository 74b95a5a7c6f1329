// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.c;

/** The x axis. */
public class f extends a {
    public enum a_2 {
        TOP, BOTTOM
    }

    public void a(a_2 position) {
    }
}
