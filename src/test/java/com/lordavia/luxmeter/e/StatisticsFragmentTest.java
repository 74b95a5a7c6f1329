/*
 * Drives MainActivity's Statistics tab under Robolectric: the second bottom-navigation item is
 * clicked, the tip dialog shown on the picture tap is pressed or dismissed, and readings fed by
 * readLux are checked on the chart's first data set, its left axis and its limit lines. The
 * smoother's static values are reset so that each charted value can be traced from 80. Settings
 * written to preferences take effect after a pause and resume.
 */
package com.lordavia.luxmeter.e;

import static com.lordavia.luxmeter.TestSupport.prefs;
import static com.lordavia.luxmeter.TestSupport.readLux;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.TestSupport;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.c.PrefKeys;
import com.lordavia.luxmeter.d.LightSmoother;
import com.lordavia.luxmeter.view.ChartMarkerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The Statistics tab: the tip, smoothed readings on the chart, the limit lines, the marker and the point cap. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        SensorFragment.measuring = false;
        // Both values start at 80, so a reading of 90 smooths to 82; values left over from another
        // test would shift every expected y.
        LightSmoother.smoothedLux = LightSmoother.targetLux = 80f;
        TestSupport.addLightSensor();
    }

    private void openStatisticsTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        TestSupport.idle(0);
    }

    private LineChart chart() {
        return (LineChart) activity.findViewById(R.id.chart1);
    }

    private LineDataSet dataSet() {
        return chart().getLineData().getDataSetByIndex(0);
    }

    /** Dialog buttons answer through the main looper. */
    private void press(AlertDialog tip) {
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
    }

    private void assertLimits(float upper, float lower) {
        List<LimitLine> lines = chart().getAxisLeft().getLimitLines();
        // The upper line is expected first and the lower second, so the order in which they are
        // added matters.
        assertEquals(2, lines.size());
        assertEquals(upper, lines.get(0).getLimit(), 0f);
        assertEquals(lower, lines.get(1).getLimit(), 0f);
    }

    @Test
    public void smoothedReadingsGoOnTheChartAfterTheTip() {
        openStatisticsTab();
        assertNotNull(StatisticsFragment.digitalTypeface);
        activity.findViewById(R.id.iv_pic).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tips_chart), shadowOf(tip).getTitle());
        assertEquals(activity.getResources().getStringArray(R.array.tips_chart_detail).length, shadowOf(tip).getItems().length);
        press(tip);
        assertTrue(SensorFragment.measuring);

        readLux(300, 90f);
        readLux(300, 80f);
        assertEquals(3, dataSet().getEntryCount());
        // 80 moves a fifth of the way toward 90, to 82, then a fifth of the gap of 2 back toward
        // 80, to 81.6; after these two readings the set holds three entries.
        assertEquals(81.6f, dataSet().getValues().get(2).getY(), 1e-3);
        // 182 is 100 above the highest smoothed value, 82.
        assertEquals(182f, chart().getAxisLeft().getAxisMaximum(), 1e-3);
        assertEquals("Lux", chart().getDescription());
        // With no limit settings stored, the lines sit at 300 and 100 in lux.
        assertLimits(300, 100);
    }

    @Test
    public void theTipShowsUntilItsButtonIsPressedThenTapsToggle() {
        openStatisticsTab();
        activity.findViewById(R.id.iv_pic).performClick();
        // Dismissing the tip without its button neither starts measuring nor stores showTipsKey.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertFalse(SensorFragment.measuring);
        assertFalse(prefs().getBoolean(PrefKeys.showTipsKey, false));

        activity.findViewById(R.id.iv_pic).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        press(tip);
        assertTrue(prefs().getBoolean(PrefKeys.showTipsKey, false));
        assertTrue(SensorFragment.measuring);

        activity.findViewById(R.id.iv_pic).performClick();
        // Once the tip has been accepted, a tap opens no new dialog and only toggles measuring
        // off.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(SensorFragment.measuring);
    }

    @Test
    public void theSetKeepsTheDataCountSettingsPointsDroppingTheOldest() {
        // With showTipsKey already true, the first tap starts measuring at once, and no tip is
        // shown.
        prefs().edit().putInt(PrefKeys.dataCountKey, 0).putBoolean(PrefKeys.showTipsKey, true).commit();
        openStatisticsTab();
        activity.findViewById(R.id.iv_pic).performClick();
        for (int n = 0; n < 300; n++) {
            // The readings are 250 ms apart, so the default interval drops none of them.
            readLux(250, 100f);
        }
        assertEquals(299, dataSet().getEntryCount());
        // Data count index 0 keeps 299 points; the oldest, at x 0, has been dropped, so the first
        // kept entry sits at x 1.
        assertEquals(1f, dataSet().getValues().get(0).x, 0f);
    }

    @Test
    public void limitLinesAndUnitFollowTheSettingsOnResume() {
        openStatisticsTab();
        prefs().edit().putInt(PrefKeys.unitsKey, 1).commit();
        controller.pause().resume();
        // In foot-candles the default lines become 3000 and 1000.
        assertLimits(3000, 1000);
        assertEquals("Fc", chart().getDescription());
        ChartMarkerView marker = new ChartMarkerView(activity, R.layout.custom_marker_view);
        marker.refreshContent(new Entry(0f, 123.6f), null);
        // The marker rounds 123.6 to a whole 124 and adds the unit.
        assertEquals("124 Fc", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());

        prefs().edit().putInt(PrefKeys.limitUpperKey, 2500).putInt(PrefKeys.limitLowerKey, 700).commit();
        controller.pause().resume();
        // Stored limits replace the defaults once resume reads them again.
        assertLimits(2500, 700);
    }
}
