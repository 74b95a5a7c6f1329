/*
 * Draws expanding, fading circles as a self-driven loop. start records the start time and
 * invalidates, and each onDraw works out every circle's age from the elapsed time and posts the
 * next frame 16 ms later. stop clears running, so the next onDraw returns without posting, and
 * that ends the loop.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Circles that grow from the centre and fade out while running; a new one starts every third of
 * the duration, and each lives for one duration.
 */
public class WaveView extends View {
    private static final int WAVES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running = false;
    private long startTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // The guard keeps a repeated start from resetting startTime and restarting the waves from
        // the beginning.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // duration must be at least WAVES, otherwise spacing is 0 and the modulo in the loop
        // divides by zero. With duration 2000 and elapsed 1500, spacing is 666 and the ages drawn
        // are 168, 834 and 1500. At elapsed 500 only age 500 passes, because the age <= elapsed
        // test drops circles that would have started before start.
        long spacing = duration / WAVES;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The youngest circle is elapsed % spacing old; each older one is a spacing older.
        for (long age = elapsed % spacing; age < duration && age <= elapsed; age += spacing) {
            // With the default linear interpolator an age of 168 ms gives fraction 0.084, alpha
            // 234 and a radius of 8.4 percent of maxRadius.
            float fraction = interpolator.getInterpolation(age / (float) duration);
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        postInvalidateDelayed(16);
    }
}
