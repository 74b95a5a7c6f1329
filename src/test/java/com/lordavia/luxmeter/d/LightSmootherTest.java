/*
 * Checks the static smoother on one chain of readings: each call moves the smoothed value a fifth
 * of the gap toward the reading, by at least 0.1, and pushes the extremes outward.
 */
package com.lordavia.luxmeter.d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LightSmootherTest {

    @Test
    public void movesAFifthOfTheWayByAtLeastTheMinimumStepAndKeepsExtremes() {
        LightSmoother.smoothedLux = LightSmoother.targetLux = 80f;
        LightSmoother.minLux = 0f;
        LightSmoother.maxLux = 100f;

        LightSmoother.updateLux(90f);
        assertEquals(82f, LightSmoother.smoothedLux, 1e-4);
        // A gap of 0.05 gives a fifth of 0.01, so the 0.1 minimum step carries 82 past the target
        // to 82.1.
        LightSmoother.updateLux(82.05f);
        assertEquals(82.1f, LightSmoother.smoothedLux, 1e-4);
        LightSmoother.updateLux(82.05f);
        assertEquals(82f, LightSmoother.smoothedLux, 1e-4);
        assertEquals(100f, LightSmoother.maxLux, 0f);

        LightSmoother.updateLux(1082f);
        assertEquals(282f, LightSmoother.smoothedLux, 1e-3);
        assertEquals(282f, LightSmoother.maxLux, 1e-3);
        LightSmoother.updateLux(-1128f);
        assertEquals(0f, LightSmoother.smoothedLux, 1e-3);
        LightSmoother.updateLux(-100f);
        assertEquals(-20f, LightSmoother.minLux, 1e-3);
    }
}
