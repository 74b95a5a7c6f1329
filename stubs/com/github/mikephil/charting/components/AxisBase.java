// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// What the axes share: the styling calls, which are taken and not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class AxisBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setTextColor(int color) {
    }
}
