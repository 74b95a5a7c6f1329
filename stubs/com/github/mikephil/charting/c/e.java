// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
// A marker: the given layout, filled for the touched entry and drawn beside it by the chart.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.d.i;
import com.github.mikephil.charting.f.c;

public abstract class e extends RelativeLayout {

    public e(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the marker's views for the entry. */
    public abstract void a(i entry, c highlight);

    /** How far left or right of the point the marker is drawn. */
    public abstract int a(float xpos);

    /** How far above or below the point the marker is drawn. */
    public abstract int b(float ypos);
}
