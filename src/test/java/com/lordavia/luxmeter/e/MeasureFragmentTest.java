/*
 * Drives MainActivity's Measure tab under Robolectric: a light sensor is added, the activity is
 * built and its button clicked, and readLux feeds a lux value after a gap in milliseconds while
 * the tests read the real, minimum and maximum fields. The tests cover starting and stopping,
 * extremes seeded per session, readings dropped for coming sooner than the sampling interval, and
 * foot-candle conversion.
 */
package com.lordavia.luxmeter.e;

import static com.lordavia.luxmeter.TestSupport.prefs;
import static com.lordavia.luxmeter.TestSupport.readLux;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.TestSupport;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.c.PrefKeys;
import com.lordavia.luxmeter.view.WaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Measure tab: readings from the light sensor, their extremes, the units and the sampling rate. */
@RunWith(RobolectricTestRunner.class)
public class MeasureFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // measuring is static, so it is reset here, or a session left running by an earlier test
        // would carry into this one.
        SensorFragment.measuring = false;
        // The sensor is added before each test's open() builds the activity.
        TestSupport.addLightSensor();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void tappingTheButtonMeasuresUntilTappedAgain() {
        open();
        activity.findViewById(R.id.ib_btn).performClick();
        assertTrue(keepsScreenOn());
        assertTrue(((WaveView) activity.findViewById(R.id.view_wave)).isRunning());

        readLux(300, 120.456f);
        // 120.456 is shown with two decimals, rounded to 120.46.
        assertEquals("120.46", text(R.id.tvReal));
        readLux(300, 80f);
        readLux(300, 95f);
        assertEquals("95.00", text(R.id.tvReal));
        assertEquals("80.00", text(R.id.tvMin));
        assertEquals("120.46", text(R.id.tvMax));

        activity.findViewById(R.id.ib_btn).performClick();
        // With measuring stopped, this reading is ignored and all three fields read 0.00.
        readLux(300, 300f);
        assertEquals("0.00", text(R.id.tvReal));
        assertEquals("0.00", text(R.id.tvMin));
        assertEquals("0.00", text(R.id.tvMax));
        assertFalse(keepsScreenOn());
        assertFalse(((WaveView) activity.findViewById(R.id.view_wave)).isRunning());
    }

    @Test
    public void aNewSessionSeedsItsExtremesFromItsFirstReading() {
        open();
        View button = activity.findViewById(R.id.ib_btn);
        button.performClick();
        readLux(300, 10f);
        readLux(300, 500f);
        button.performClick();
        // This reading comes while measuring is stopped, so it must not seed the next session; the
        // 200 after the restart sets both extremes.
        readLux(300, 1f);
        button.performClick();
        readLux(300, 200f);
        assertEquals("200.00", text(R.id.tvMin));
        assertEquals("200.00", text(R.id.tvMax));
    }

    @Test
    public void readingsSoonerThanTheIntervalAreDropped() {
        open();
        activity.findViewById(R.id.ib_btn).performClick();
        readLux(250, 100f);
        // 249 ms after the last accepted reading is under the 250 ms interval, so 50 is dropped;
        // one more millisecond reaches 250 and the reading is taken.
        readLux(249, 50f);
        assertEquals("100.00", text(R.id.tvReal));
        readLux(1, 50f);
        assertEquals("50.00", text(R.id.tvReal));

        // Frequency index 1 is read on resume and asks for 500 ms.
        prefs().edit().putInt(PrefKeys.setFrequencyKey, 1).commit();
        controller.pause().resume();
        readLux(500, 60f);
        readLux(499, 70f);
        assertEquals("60.00", text(R.id.tvReal));
        readLux(1, 70f);
        assertEquals("70.00", text(R.id.tvReal));
    }

    @Test
    public void footCandlesAreLuxDividedBy10764() {
        prefs().edit().putInt(PrefKeys.unitsKey, 1).commit();
        open();
        activity.findViewById(R.id.ib_btn).performClick();
        // 1076.4263 / 10.764 is about 100.002, which is shown as 100.00.
        readLux(300, 1076.4263f);
        assertEquals("100.00", text(R.id.tvReal));
    }
}
