package com.lordavia.luxmeter.d;

public class LightSmoother {

    public static float smoothedLux = 80.0F;
    public static float minLux = 0.0F;
    public static float maxLux = 100.0F;
    public static float targetLux;

    private static float minStep = 0.5F;
    private static float step = 0.0f;

    static {
        targetLux = smoothedLux;
    }

    // Moves the smoothed value a fifth of the way towards the new reading, by at least minStep
    public static void updateLux(float lux) {
        if (lux > targetLux) {
            step = lux - targetLux > minStep ? (lux - targetLux) : minStep;
        } else {
            step = lux - targetLux < -minStep ? (lux - targetLux) : -minStep;
        }

        // Example: target 80 and a reading of 90 give step 10, so smoothed becomes 82. A reading
        // of 80.1 still uses the 0.5 floor, giving 80.1.
        smoothedLux = targetLux + step * 0.2f;
        targetLux = smoothedLux;

        // minLux and maxLux start at 0 and 100, so they only record extremes outside that range.
        minLux = Math.min(smoothedLux, minLux);
        maxLux = Math.max(smoothedLux, maxLux);
    }
}
