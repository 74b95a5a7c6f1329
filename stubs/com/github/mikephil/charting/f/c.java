// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.f;

/** The touched point that a marker is shown for. */
public class c {
    public final float x;
    public final float y;

    public c(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
