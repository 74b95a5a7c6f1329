// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// A line data set: it holds, adds and drops entries; the styling calls are taken and not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private List<Entry> values;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    /** Takes this list as the set's entries. */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    /** Adds an entry at the end. */
    public void addEntry(Entry entry) {
        values.add(entry);
    }

    public int getEntryCount() {
        return values.size();
    }

    /** Drops the oldest entry. */
    public void removeFirst() {
        if (!values.isEmpty()) {
            values.remove(0);
        }
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setMode(Mode mode) {
    }

    public void setHighLightColor(int color) {
    }

    public void setFillDrawable(Drawable fill) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setColor(int color) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }
}
