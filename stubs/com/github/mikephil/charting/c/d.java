// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// A limit line: a value on the y axis with a label; the styling calls are taken and not drawn.
package com.github.mikephil.charting.c;

public class d {
    public enum a_2 {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;

    public d(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void a(float width) {
    }

    public void a(int color) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void a(a_2 position) {
    }

    public void c(float textSize) {
    }

    public void d(int color) {
    }
}
