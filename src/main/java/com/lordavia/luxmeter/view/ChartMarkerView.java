/*
 * Labels a chart marker with the highlighted entry's rounded Y value and a unit name picked by a
 * saved preference, and places the marker centred above the point.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.c.PrefKeys;

public class ChartMarkerView extends MarkerView {
    private final TextView label;
    private final String[] units;
    private final int unitIndex;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        label = (TextView) this.findViewById(R.id.tvContent);
        // Read once at construction and defaulting to 0, so a later settings change isn't seen by
        // this marker; the value must index within the units array.
        unitIndex = context.getSharedPreferences(PrefKeys.prefFileName, Context.MODE_PRIVATE).getInt(PrefKeys.unitsKey, 0);
        units = getResources().getStringArray(R.array.units);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round on a float yields an int, so a Y of 12.5 shows as 13 followed by the unit
        // name.
        label.setText(Math.round(e.getY()) + " " + units[unitIndex]);
    }

    // Center the marker horizontally over the point
    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    // Place the marker above the point
    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
