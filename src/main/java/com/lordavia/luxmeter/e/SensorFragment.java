/*
 * Base for pages that react to the light sensor. It looks up the default light sensor on create
 * and listens only between onResume and onPause. Readings that come sooner than the preferred
 * interval are dropped, values are converted to foot-candles when a non-zero unit index is stored,
 * and the result goes to onLuxChanged. It also opens the shared preferences that subclasses read
 * through prefs.
 */
package com.lordavia.luxmeter.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.lordavia.luxmeter.c.PrefKeys;

public abstract class SensorFragment extends Fragment implements SensorEventListener {
    protected SharedPreferences prefs;

    private SensorManager sensorManager;
    private Sensor lightSensor;

    public static boolean measuring = false;
    private int sampleIntervalMs;

    /**
     * Set at creation, so the first reading passes only after one full interval.
     */
    private long lastSampleTime;


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Devices without a light sensor get null here; the onResume and onPause guards then skip
        // registration.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        lastSampleTime = System.currentTimeMillis();

        prefs = getActivity().getSharedPreferences(PrefKeys.prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Mode 0 samples every 250 ms and any other stored value every 500 ms; it is read on each
        // resume so a changed setting applies.
        int freMode = prefs.getInt(PrefKeys.setFrequencyKey, 0);
        if (freMode == 0) {
            sampleIntervalMs = 250;
        } else {
            sampleIntervalMs = 500;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this, lightSensor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setKeepScreenOn(boolean isOn) {
        //是否需要保持屏幕
        if (isOn) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // Example: with interval 250 and the last sample at 1000 ms, an event at 1200 is
            // dropped and one at 1260 passes. The unit index is re-read for each sample.
            if (System.currentTimeMillis() - lastSampleTime >= sampleIntervalMs) {
                int index = prefs.getInt(PrefKeys.unitsKey, 0);
                if (index == 0) {
                    onLuxChanged(event.values[0]);
                } else {
                    // lux to foot-candles: 1 fc is 10.764 lx
                    onLuxChanged((float) (event.values[0] / 10.764263));
                }

                // Stamped after the callback, so time spent in onLuxChanged counts toward the next
                // interval.
                lastSampleTime = System.currentTimeMillis();
            }
        } else {
            onLuxChanged(-1);
        }
    }

    public abstract void onLuxChanged(float lux);
}
