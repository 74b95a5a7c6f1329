package com.lordavia.luxmeter.view;

/**
 * One coloured arc of the dashboard's scale, in canvas degrees (0 is three o'clock, clockwise).
 */
public class StripeHighlight {
    final float startAngle;
    final float sweepAngle;
    final int color;

    public StripeHighlight(float startAngle, float sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }
}
