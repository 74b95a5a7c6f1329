// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// What axes and the legend share: the styling calls, which are taken and not drawn.
package com.github.mikephil.charting.c;

import android.graphics.Typeface;

public class a {
    public void c(boolean enabled) {
    }

    public void a(Typeface typeface) {
    }

    public void a(int color) {
    }

    public void a(boolean enabled) {
    }

    public void a(int count, boolean force) {
    }

    public void d(int color) {
    }
}
