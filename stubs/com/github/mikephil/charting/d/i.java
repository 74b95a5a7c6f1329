// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.d;

/** One point of a data set. */
public class i {
    public final float x;
    private final float y;

    public i(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float b() {
        return y;
    }
}
