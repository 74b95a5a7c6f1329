// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// A y axis: it keeps its range and its limit lines.
package com.github.mikephil.charting.c;

import java.util.ArrayList;
import java.util.List;

public class g extends a {
    public enum b {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private float minimum = 0f;
    private float maximum = 100f;
    private final List<d> limitLines = new ArrayList<>();

    /** Sets the lowest value of the axis. */
    public void a(float minimum) {
        this.minimum = minimum;
    }

    /** Sets the highest value of the axis. */
    public void b(float maximum) {
        this.maximum = maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public void a(d limitLine) {
        limitLines.add(limitLine);
    }

    /** Removes every limit line. */
    public void m() {
        limitLines.clear();
    }

    public List<d> getLimitLines() {
        return limitLines;
    }

    public void a(b position) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void b(boolean enabled) {
    }

    public void d(boolean enabled) {
    }
}
