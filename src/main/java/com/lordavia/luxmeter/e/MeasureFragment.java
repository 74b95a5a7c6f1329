/*
 * Live measuring page. Each throttled reading from the base sensor fragment is shown as current,
 * minimum and maximum text and as the dashboard value. A toggle button flips the shared static
 * measuring flag, starts or stops the wave animation and keeps the screen awake while measuring.
 * Readings that arrive while not measuring reset the display to zero and mark the next sample as
 * first, so the next session's min and max start fresh. The dashboard header shows the unit chosen
 * in preferences.
 */
package com.lordavia.luxmeter.e;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordavia.core.service.tracking.PageTracker;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.c.PrefKeys;
import com.lordavia.luxmeter.view.DashboardView;
import com.lordavia.luxmeter.view.StripeHighlight;
import com.lordavia.luxmeter.view.WaveView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时测量
 */

public class MeasureFragment extends SensorFragment {
    public static final String TAG = MeasureFragment.class.getSimpleName();

    private TextView realValueText;
    private TextView maxValueText;
    private TextView minValueText;
    private DashboardView dashboardView;
    private WaveView waveView;
    private ImageButton toggleButton;

    /**
     * Running extremes for the current session; they are seeded from the first sample rather than
     * from these zeros.
     */
    private float minLux = 0.00f;
    private float maxLux = 0.00f;

    private boolean firstSample = true;


    public static Fragment newInstance(String title) {
        MeasureFragment fragment = new MeasureFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        PageTracker.getInstance().trackPage("实时测量");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        realValueText = (TextView) view.findViewById(R.id.tvReal);
        minValueText = (TextView) view.findViewById(R.id.tvMin);
        maxValueText = (TextView) view.findViewById(R.id.tvMax);
        dashboardView = (DashboardView) view.findViewById(R.id.view_panel);

        // Eight coloured stripes for the dashboard; the first values rise from 150 to 360 in steps
        // of 30, each paired with 31.
        List<StripeHighlight> highlightData = new ArrayList<>();
        highlightData.add(new StripeHighlight(150, 31, Color.parseColor("#1b294b")));
        highlightData.add(new StripeHighlight(180, 31, Color.parseColor("#213159")));
        highlightData.add(new StripeHighlight(210, 31, Color.parseColor("#348c83")));
        highlightData.add(new StripeHighlight(240, 31, Color.parseColor("#41a295")));
        highlightData.add(new StripeHighlight(270, 31, Color.parseColor("#46b4a6")));
        highlightData.add(new StripeHighlight(300, 31, Color.parseColor("#4abcad")));
        highlightData.add(new StripeHighlight(330, 31, Color.parseColor("#f2da6b")));
        highlightData.add(new StripeHighlight(360, 31, Color.parseColor("#f7e674")));
        dashboardView.setStripeHighlightColorAndRange(highlightData);

        waveView = (WaveView) view.findViewById(R.id.view_wave);
        toggleButton = (ImageButton) view.findViewById(R.id.ib_btn);

        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#d9d5d5"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        // The flag is static in SensorFragment, so switching it here also affects the statistics
        // page; half alpha marks the measuring state.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (measuring) {
                    measuring = false;
                    waveView.stop();
                    toggleButton.setAlpha(1.0f);
                    setKeepScreenOn(false);
                } else {
                    measuring = true;
                    waveView.start();
                    toggleButton.setAlpha(0.5f);
                    setKeepScreenOn(true);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // The stored unit index picks the header label; it must lie within the units array or the
        // lookup throws.
        int index = prefs.getInt(PrefKeys.unitsKey, 0);
        String[] unitStrs = getResources().getStringArray(R.array.units);
        dashboardView.setHeaderTitle(unitStrs[index]);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Example: samples 40, 25 and 60 give min 25 and max 60; the first sample seeds both, so the
     * initial zeros do not count.
     */
    private void updateReadings(float lux) {
        if (firstSample) {
            firstSample = false;
            minLux = maxLux = lux;
        } else {
            minLux = Math.min(minLux, lux);
            maxLux = Math.max(maxLux, lux);
        }

        minValueText.setText(formatLux(minLux));
        maxValueText.setText(formatLux(maxLux));
        realValueText.setText(formatLux(lux));
        updateDashboard(lux);
    }

    private void updateDashboard(float lux) {
        updateMaxRange(lux);
        dashboardView.setRealTimeValue(lux, true);
    }

    /**
     * Caps the scale at 1800 once the session maximum passes 1800, or sets 600 on a zero reading;
     * otherwise the scale stays as it was. The max check comes first, so with maxLux 2000 a zero
     * reading still gives 1800.
     */
    private void updateMaxRange(float lux) {
        if (maxLux > 1800) {
            dashboardView.setMaxValue(1800);
        } else if (lux == 0) {
            dashboardView.setMaxValue(600);
        }
    }


    /**
     * Two decimals with at least one integer digit and no grouping, e.g. 0.5 becomes "0.50" and
     * 1234.567 becomes "1234.57".
     */
    public String formatLux(float lux) {
        return new DecimalFormat("#0.00").format(lux);
    }

    @Override
    public void onLuxChanged(float lux) {
        // Drops samples while any text view or the dashboard is still unbound.
        if (maxValueText == null || minValueText == null || realValueText == null || dashboardView == null) {
            return;
        }

        // Alpha and wave are re-synced on each sample because the flag may have been flipped from
        // the other page.
        if (measuring) {
            updateReadings(lux);
            toggleButton.setAlpha(0.5f);
            if (!waveView.isRunning()) {
                waveView.start();
            }
        } else {
            // Stopped state: show zeros and set firstSample so the next session re-seeds min and
            // max.
            minValueText.setText(formatLux(0));
            maxValueText.setText(formatLux(0));
            realValueText.setText(formatLux(0));
            updateDashboard(0);
            firstSample = true;
            toggleButton.setAlpha(1.0f);
            if (waveView.isRunning()) {
                waveView.stop();
            }
        }
    }
}
