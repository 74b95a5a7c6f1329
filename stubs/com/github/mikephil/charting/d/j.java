// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// Line data: its data sets, and the highest y among their entries.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<k> sets = new ArrayList<>();

    public j(k set) {
        sets.add(set);
    }

    /** The number of data sets. */
    public int e() {
        return sets.size();
    }

    public k a(int index) {
        return sets.get(index);
    }

    public void a(k set) {
        sets.add(set);
    }

    /** Removes the data set at index, if there is one. */
    public boolean b(int index) {
        if (index < 0 || index >= sets.size()) {
            return false;
        }
        sets.remove(index);
        return true;
    }

    /** Removes every data set. */
    public void k() {
        sets.clear();
    }

    /** The highest y of all entries; 0 without entries. */
    public float g() {
        float max = -Float.MAX_VALUE;
        for (k set : sets) {
            for (i entry : set.getValues()) {
                max = Math.max(max, entry.b());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Entries changed; g() reads them afresh, so nothing is cached. */
    public void c() {
    }

    public void a(float textSize) {
    }

    public void a(boolean enabled) {
    }
}
