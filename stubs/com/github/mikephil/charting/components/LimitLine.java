// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// A limit line: a value on the y axis with a label; the styling calls are taken and not drawn.
package com.github.mikephil.charting.components;

public class LimitLine {
    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int color) {
    }
}
