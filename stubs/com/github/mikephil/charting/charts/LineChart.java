// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
// It draws its first data set as a plain line on the left axis's range, with the limit lines and
// the description, and shows the marker for the entry nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

public class LineChart extends View implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean touchEnabled = true;
    private MarkerView marker;
    private Entry highlighted;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space kept free around the plot, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * This setter and the next two ignore their argument: this stub never drags, scales or
     * pinch-zooms, whereas the library's chart handles those gestures as they are set.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignores its argument; this stub draws no grid background in either case.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Animation is not drawn. */
    public void animateXY(int durationX, int durationY) {
    }

    private List<Entry> entries() {
        return data == null || data.getDataSetCount() == 0 ? null : data.getDataSetByIndex(0).getValues();
    }

    private float xOf(float x, List<Entry> entries) {
        float first = entries.get(0).x;
        float span = Math.max(1f, entries.get(entries.size() - 1).x - first);
        return offsetLeft + (getWidth() - offsetLeft - offsetRight) * (x - first) / span;
    }

    private float yOf(float y) {
        float span = Math.max(1f, axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        return getHeight() - offsetBottom
                - (getHeight() - offsetTop - offsetBottom) * (y - axisLeft.getAxisMinimum()) / span;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> entries = entries();
        if (!touchEnabled || marker == null || entries == null || entries.isEmpty()) {
            return false;
        }
        Entry nearest = entries.get(0);
        for (Entry entry : entries) {
            if (Math.abs(xOf(entry.x, entries) - event.getX()) < Math.abs(xOf(nearest.x, entries) - event.getX())) {
                nearest = entry;
            }
        }
        highlighted = nearest;
        marker.refreshContent(nearest, new Highlight());
        marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = yOf(line.getLimit());
            canvas.drawLine(offsetLeft, y, getWidth() - offsetRight, y, paint);
            canvas.drawText(line.getLabel(), offsetLeft, y - 4f, paint);
        }
        paint.setColor(descriptionColor);
        canvas.drawText(description, getWidth() - offsetRight - paint.measureText(description), getHeight() - 4f, paint);

        List<Entry> entries = entries();
        if (entries == null) {
            return;
        }
        paint.setColor(Color.RED);
        for (int n = 1; n < entries.size(); n++) {
            Entry from = entries.get(n - 1);
            Entry to = entries.get(n);
            canvas.drawLine(xOf(from.x, entries), yOf(from.getY()), xOf(to.x, entries), yOf(to.getY()), paint);
        }
        if (highlighted != null && entries.contains(highlighted)) {
            float x = xOf(highlighted.x, entries);
            float y = yOf(highlighted.getY());
            canvas.save();
            canvas.translate(x + marker.getXOffset(x), y + marker.getYOffset(y));
            marker.draw(canvas);
            canvas.restore();
        }
    }
}
