// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// A marker: the given layout, filled for the touched entry and drawn beside it by the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the marker's views for the entry. */
    public abstract void refreshContent(Entry entry, Highlight highlight);

    /** How far left or right of the point the marker is drawn. */
    public abstract int getXOffset(float xpos);

    /** How far above or below the point the marker is drawn. */
    public abstract int getYOffset(float ypos);
}
