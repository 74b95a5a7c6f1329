// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// Line data: its data sets, and the highest y among their entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> sets = new ArrayList<>();

    public LineData(LineDataSet set) {
        sets.add(set);
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    public void addDataSet(LineDataSet set) {
        sets.add(set);
    }

    /** Removes the data set at index, if there is one. */
    public boolean removeDataSet(int index) {
        if (index < 0 || index >= sets.size()) {
            return false;
        }
        sets.remove(index);
        return true;
    }

    /** Removes every data set. */
    public void clearValues() {
        sets.clear();
    }

    /** The highest y of all entries; 0 without entries. */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry entry : set.getValues()) {
                max = Math.max(max, entry.getY());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Entries changed; getYMax reads them afresh, so nothing is cached. */
    public void notifyDataChanged() {
    }

    public void setValueTextSize(float textSize) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
