/*
 * Chart page that plots a smoothed light level over time. Each sensor sample goes through
 * LightSmoother, and while the shared measuring flag is on, the smoothed value is appended as the
 * next point of a single cubic line. The oldest point is dropped once the count reaches a cap
 * taken from preferences. Upper and lower limit lines and the unit label come from preferences and
 * are refreshed on each resume. The first toggle tap shows a tips dialog; pressing its positive
 * button stores a flag so later taps toggle directly.
 */
package com.lordavia.luxmeter.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lordavia.core.service.tracking.PageTracker;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.c.PrefKeys;
import com.lordavia.luxmeter.d.LightSmoother;
import com.lordavia.luxmeter.view.ChartMarkerView;
import com.lordavia.luxmeter.view.WaveView;

import java.util.ArrayList;

/**
 * 统计测量
 */

public class StatisticsFragment extends SensorFragment {
    /**
     * Static; it is loaded in onViewCreated before setupChart, which applies it to both axes and
     * the data set.
     */
    public static Typeface digitalTypeface;
    public static final String TAG = StatisticsFragment.class.getSimpleName();

    private LineChart chart;
    private WaveView waveView;
    private ArrayList<Entry> entries;
    private ImageView toggleImage;

    long lastUpdateTime = 0;
    /**
     * X position of the next appended point, incremented after each append; the seed entry from
     * setupChart also sits at x 0.
     */
    long sampleIndex = 0;

    /**
     * Point cap, recomputed on resume as dataCount times 300 plus 300: the default count 1 gives
     * 600, 0 gives 300 and 2 gives 900.
     */
    private int maxEntries = 600;
    /**
     * Overwritten by updateLimits from preferences before the limit lines are drawn.
     */
    private int upperLimit = 300;
    private int lowerLimit = 80;



    public static Fragment newInstance(String title) {
        StatisticsFragment fragment = new StatisticsFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageTracker.getInstance().trackPage("统计测量");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        digitalTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Let_s go Digital Regular.ttf");

        waveView = (WaveView) view.findViewById(R.id.view_wave);
        chart = (LineChart) view.findViewById(R.id.chart1);
        toggleImage = (ImageView) view.findViewById(R.id.iv_pic);

        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#d9d5d5"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());

        // The flag is static and shared with the measuring page, so a rebuilt view picks up
        // whatever state that page left.
        if (measuring) {
            waveView.start();
        } else {
            waveView.stop();
        }


        toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsThenToggle();
            }
        });
        setupChart();
    }

    /**
     * This local prefs shadows the inherited field and opens the same file in the same mode.
     */
    private void showTipsThenToggle() {
        final SharedPreferences prefs = getActivity().getSharedPreferences(PrefKeys.prefFileName, Context.MODE_PRIVATE);

        // True once the dialog's positive button has been pressed; closing the dialog any other
        // way leaves the flag unset and measuring unchanged, so the tips show again on the next
        // tap.
        boolean tipKey = prefs.getBoolean(PrefKeys.showTipsKey, false);
        if(tipKey) {
            toggleMeasuring();
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder
                    .setTitle(R.string.tips_chart)
                    .setItems(R.array.tips_chart_detail, null)
                    .setPositiveButton(R.string.tips_none, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(PrefKeys.showTipsKey, true).apply();
                            dialog.dismiss();
                            toggleMeasuring();
                        }
                    })
                    .show();
        }
    }


    /**
     * Same switch as the measuring page's button: half alpha and a kept-awake screen mark the
     * measuring state.
     */
    private void toggleMeasuring() {
        if (measuring) {
            measuring = false;
            waveView.stop();
            toggleImage.setAlpha(1.0f);
            setKeepScreenOn(false);
        } else {
            measuring = true;
            waveView.start();
            toggleImage.setAlpha(0.5f);
            setKeepScreenOn(true);
        }
    }



    /**
     * Needs digitalTypeface and prefs to be set first, since it reads both; updateLimits then
     * replaces the "Lux" description with the stored unit name.
     */
    private void setupChart() {
        lastUpdateTime = System.currentTimeMillis();

        // Offsets are left, top, right and bottom; the wide left margin leaves room for the Y
        // labels drawn outside the chart.
        chart.setViewPortOffsets(80f, 20f, 5f, 60f);
        chart.setDescription("Lux");
        chart.setDescriptionColor(Color.WHITE);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);


        XAxis xl = chart.getXAxis();
        xl.setLabelCount(8, false);
        xl.setEnabled(true);
        xl.setTypeface(digitalTypeface);
        xl.setTextColor(Color.parseColor("#d9d5d5"));
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setAxisLineColor(Color.parseColor("#9295a4"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextColor(Color.parseColor("#d9d5d5"));
        leftAxis.setTypeface(digitalTypeface);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#9295a4"));
        // Starting range is 0 to 350; addPoint raises the maximum when a value exceeds the data's
        // current peak.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(350f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);

        updateLimits();

        // A seed point at (0, 0) so the set is not empty; addPoint hands this same list back to
        // the set before each append.
        entries = new ArrayList<>();
        entries.add(new Entry(0.f, 0.f));

        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setValueTypeface(digitalTypeface);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.02f);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        dataSet.setCircleColor(Color.RED);
        dataSet.setHighLightColor(Color.rgb(244, 117, 117));
        dataSet.setColor(Color.GREEN);

        // Drawable fills are used from API 18 up; older devices get a flat colour instead.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_red));
        } else {
            dataSet.setFillColor(Color.parseColor("#bd2c53"));
        }


        dataSet.setFillAlpha(100);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        // The fill reaches down to y = -10, below the axis minimum of 0, so the shaded area
        // extends to the chart's bottom edge.
        dataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet set, LineDataProvider dataProvider) {
                return -10;
            }
        });

        LineData data = null;
        // Reuses existing chart data by swapping its first set; otherwise this set is wrapped in a
        // new LineData.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            data = chart.getLineData();
            data.clearValues();
            data.removeDataSet(0);
            data.addDataSet(dataSet);
        } else {
            data = new LineData(dataSet);
        }

        data.setValueTextSize(9f);
        data.setDrawValues(false);

        chart.setData(data);
        chart.getLegend().setEnabled(false);
        chart.animateXY(2000, 2000);
        chart.invalidate();

    }

    /**
     * Also resets the description to the unit name and installs a fresh marker view.
     */
    private void updateLimits() {
        int index = prefs.getInt(PrefKeys.unitsKey, 0);

        String[] unitStrs = getResources().getStringArray(R.array.units);
        chart.setDescription(unitStrs[index]);
        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);

        // Defaults differ by unit: 300 and 100 for index 0, 3000 and 1000 otherwise. A stored
        // value wins in either case, because both modes share the same keys.
        if(index == 0) {
            upperLimit = prefs.getInt(PrefKeys.limitUpperKey, 300);
            lowerLimit = prefs.getInt(PrefKeys.limitLowerKey, 100);
        } else {
            upperLimit = prefs.getInt(PrefKeys.limitUpperKey, 3000);
            lowerLimit = prefs.getInt(PrefKeys.limitLowerKey, 1000);
        }

        LimitLine upperLimitLine = new LimitLine(upperLimit, "Upper Limit");
        upperLimitLine.setLineWidth(1f);
        upperLimitLine.setLineColor(Color.WHITE);
        upperLimitLine.enableDashedLine(1f, 1f, 0f);
        upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLimitLine.setTextSize(8f);
        upperLimitLine.setTextColor(Color.WHITE);

        LimitLine lowerLimitLine = new LimitLine(lowerLimit, "Lower Limit");
        lowerLimitLine.setLineWidth(1f);
        lowerLimitLine.setLineColor(Color.WHITE);
        lowerLimitLine.enableDashedLine(1f, 1f, 0f);
        lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLimitLine.setTextSize(8f);
        lowerLimitLine.setTextColor(Color.WHITE);

        YAxis leftAxis = chart.getAxisLeft();
        // Cleared first because this runs on each resume; without it each return to the page would
        // stack another pair of lines.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upperLimitLine);
        leftAxis.addLimitLine(lowerLimitLine);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);

    }


    private void addPoint(float value, long diff) {

        // The chart field is set only in onViewCreated, so samples that arrive before it runs are
        // ignored.
        if (chart == null) {
            return;
        }

        // Example: a data peak of 300 and a value of 420 lift the axis top to 520. Only growth is
        // handled here; the maximum is not lowered again.
        if (value > chart.getLineData().getYMax()) {
            chart.getAxisLeft().setAxisMaximum(100 + value);
            chart.invalidate();
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            LineDataSet set = chart.getData().getDataSetByIndex(0);

            set.setValues(entries);
            set.addEntry(new Entry(sampleIndex, value));

            // The count starts at 1 from the seed point. With a cap of 600, the append that
            // reaches 600 removes the oldest point, so the set holds at most 599 after each call.
            // Fill is switched off at that moment and stays off until setupChart builds a new set.
            if (set.getEntryCount() >= maxEntries) {
                set.removeFirst();
                set.setDrawFilled(false);
            }

            // Both notifications are needed so the data and the chart recompute their bounds
            // before the redraw.
            chart.getData().notifyDataChanged();

            chart.notifyDataSetChanged();
            chart.invalidate();

            sampleIndex++;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so changed preferences apply when the page is resumed.
        maxEntries = prefs.getInt(PrefKeys.dataCountKey, 1) * 300 + 300;

        updateLimits();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onViewCreated did not run and chart stayed null.
        if (chart != null) {
            chart.clear();
            chart.destroyDrawingCache();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLuxChanged(float lux) {
        // The smoother is fed even while stopped, so it keeps tracking the light. Example: from
        // 80, a reading of 180 gives 100, a fifth of the 100 gap; a reading of 80.2 gives 80.1,
        // because the gap is raised to the 0.5 minimum step.
        LightSmoother.updateLux(lux);
        if (measuring) { //如果已经在测量状态
            addPoint(LightSmoother.smoothedLux, 0);
            // Alpha and wave are re-synced on each sample because the flag can change from the
            // other page.
            toggleImage.setAlpha(0.5f);
            if (!waveView.isRunning()) {
                waveView.start();
            }
        } else {
            toggleImage.setAlpha(1.0f);
            if (waveView.isRunning()) {
                waveView.stop();
            }
        }
    }
}
