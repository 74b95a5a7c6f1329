package com.lordavia.luxmeter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives what the tests need around the app: the light sensor, the clock, the channel, the settings. */
public class TestSupport {

    public static void addLightSensor() {
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    /**
     * Lets the given time pass, then delivers one light reading (events arrive through the main
     * looper). Animation frames are held to the clock, so that only the time given here passes.
     */
    public static void readLux(long afterMs, float lux) {
        ShadowChoreographer.setPaused(true);
        idle(afterMs);
        SensorManager manager = sensorManager();
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_LIGHT)).setValues(new float[]{lux}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app's one preferences file, which both PrefKeys classes name. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PRE_DEFAULT", Context.MODE_PRIVATE);
    }

    /** Puts another store channel in the manifest's meta-data, as another build would have. */
    public static void setChannel(String channel) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
    }

    /** Singletons outlive a test; this makes the next getInstance build a new one for this test's app. */
    public static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
