// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// A line data set: it holds, adds and drops entries; the styling calls are taken and not drawn.
package com.github.mikephil.charting.d;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.List;

public class k implements com.github.mikephil.charting.g.b.e {
    public enum a_2 {
        LINEAR, CUBIC_BEZIER
    }

    private List<i> values;

    public k(List<i> values, String label) {
        this.values = values;
    }

    /** Takes this list as the set's entries. */
    public void a(List<i> values) {
        this.values = values;
    }

    /** Adds an entry at the end. */
    public void b(i entry) {
        values.add(entry);
    }

    /** The number of entries. */
    public int q() {
        return values.size();
    }

    /** Drops the oldest entry. */
    public void o() {
        if (!values.isEmpty()) {
            values.remove(0);
        }
    }

    public List<i> getValues() {
        return values;
    }

    public void a(Typeface typeface) {
    }

    public void a(a_2 mode) {
    }

    public void a(int color) {
    }

    public void a(Drawable fill) {
    }

    public void a(com.github.mikephil.charting.e.e formatter) {
    }

    public void b(boolean enabled) {
    }

    public void c(float value) {
    }

    public void c(boolean enabled) {
    }

    public void c(int color) {
    }

    public void d(boolean enabled) {
    }

    public void g(int color) {
    }

    public void h(int color) {
    }

    public void i(int alpha) {
    }
}
