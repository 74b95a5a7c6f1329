/*
 * Renders a gauge whose geometry is recomputed from the view's current size on every draw. The
 * setters only store their argument and call invalidate, so they can be called in any order,
 * before or after layout. The needle reads shownValue, which setRealTimeValue either sets at once
 * or moves through a ValueAnimator that redraws on each update.
 */
package com.lordavia.luxmeter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Round gauge: the coloured stripes form a 240 degree scale from 150 degrees on, the header title
 * sits in the middle and the needle points at the value on a scale from 0 to the maximum.
 */
public class DashboardView extends View {
    /**
     * The scale runs from 150 to 390 degrees, which is 30 degrees, leaving a 120 degree gap
     * centred on six o'clock.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * The setter keeps the caller's list itself. Stripes are drawn in list order, so a later
     * stripe paints over an earlier one where they overlap.
     */
    private List<StripeHighlight> stripes = new ArrayList<>();
    private String headerTitle = "";
    private float maxValue = 600f;
    private float shownValue = 0f;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.WHITE);
        needlePaint.setStrokeWidth(6f);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStripeHighlightColorAndRange(List<StripeHighlight> stripes) {
        this.stripes = stripes;
        invalidate();
    }

    public void setHeaderTitle(String title) {
        headerTitle = title;
        invalidate();
    }

    public void setMaxValue(float max) {
        maxValue = max;
        invalidate();
    }

    /**
     * With animate the needle swings from where it stands to the new value.
     */
    public void setRealTimeValue(float value, boolean animate) {
        // Cancelling first keeps two animators from writing shownValue at once. A new swing then
        // starts from wherever the needle had stopped mid-animation.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            shownValue = value;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(shownValue, value);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Take a 300 by 300 view: the centre is 150, the stroke 25 and the radius 125. The stroked
        // ring then reaches 137.5 from the centre and stays inside the view.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 6f;
        float radius = Math.min(cx, cy) - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        stripePaint.setStrokeWidth(stroke);
        for (StripeHighlight stripe : stripes) {
            stripePaint.setColor(stripe.color);
            canvas.drawArc(arcRect, stripe.startAngle, stripe.sweepAngle, false, stripePaint);
        }

        textPaint.setTextSize(stroke);
        canvas.drawText(headerTitle, cx, cy - radius / 3f, textPaint);

        // Values past the maximum pin the needle to the end of the scale.
        float fraction = Math.max(0f, Math.min(shownValue / maxValue, 1f));
        // With the default maximum of 600, a value of 300 gives fraction 0.5 and 270 degrees,
        // which points straight up because canvas y grows downward. A value of 0 gives 150
        // degrees, lower left.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        // The needle stops one stroke width short of the ring's centre line, which is 100 in the
        // 300 by 300 example.
        float length = radius - stroke;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)),
                cy + (float) (length * Math.sin(angle)), needlePaint);
    }
}
