// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// The legend: it is not drawn.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
