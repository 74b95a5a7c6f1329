// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    public final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
