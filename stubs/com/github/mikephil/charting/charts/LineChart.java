// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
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

import com.github.mikephil.charting.c.a;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.d.i;
import com.github.mikephil.charting.d.j;

import java.util.List;

public class LineChart extends View implements com.github.mikephil.charting.g.a.d {
    private final f xAxis = new f();
    private final g axisLeft = new g();
    private final g axisRight = new g();
    private final a legend = new a();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private j data;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean touchEnabled = true;
    private e marker;
    private i highlighted;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space kept free around the plot, in pixels. */
    public void b(float left, float top, float right, float bottom) {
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

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMarkerView(e marker) {
        this.marker = marker;
    }

    public f getXAxis() {
        return xAxis;
    }

    public g getAxisLeft() {
        return axisLeft;
    }

    public g getAxisRight() {
        return axisRight;
    }

    public a getLegend() {
        return legend;
    }

    public j getData() {
        return data;
    }

    public j getLineData() {
        return data;
    }

    public void setData(j data) {
        this.data = data;
        invalidate();
    }

    /** The data changed. */
    public void h() {
        invalidate();
    }

    /** Drops the data. */
    public void s() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Animation is not drawn. */
    public void a(int durationX, int durationY) {
    }

    private List<i> entries() {
        return data == null || data.e() == 0 ? null : data.a(0).getValues();
    }

    private float xOf(float x, List<i> entries) {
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
        List<i> entries = entries();
        if (!touchEnabled || marker == null || entries == null || entries.isEmpty()) {
            return false;
        }
        i nearest = entries.get(0);
        for (i entry : entries) {
            if (Math.abs(xOf(entry.x, entries) - event.getX()) < Math.abs(xOf(nearest.x, entries) - event.getX())) {
                nearest = entry;
            }
        }
        highlighted = nearest;
        marker.a(nearest, new com.github.mikephil.charting.f.c());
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
        for (d line : axisLeft.getLimitLines()) {
            float y = yOf(line.getLimit());
            canvas.drawLine(offsetLeft, y, getWidth() - offsetRight, y, paint);
            canvas.drawText(line.getLabel(), offsetLeft, y - 4f, paint);
        }
        paint.setColor(descriptionColor);
        canvas.drawText(description, getWidth() - offsetRight - paint.measureText(description), getHeight() - 4f, paint);

        List<i> entries = entries();
        if (entries == null) {
            return;
        }
        paint.setColor(Color.RED);
        for (int n = 1; n < entries.size(); n++) {
            i from = entries.get(n - 1);
            i to = entries.get(n);
            canvas.drawLine(xOf(from.x, entries), yOf(from.b()), xOf(to.x, entries), yOf(to.b()), paint);
        }
        if (highlighted != null && entries.contains(highlighted)) {
            float x = xOf(highlighted.x, entries);
            float y = yOf(highlighted.b());
            canvas.save();
            canvas.translate(x + marker.a(x), y + marker.b(y));
            marker.draw(canvas);
            canvas.restore();
        }
    }
}
