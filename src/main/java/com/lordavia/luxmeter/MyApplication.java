package com.lordavia.luxmeter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds the application context for the static helpers, and answers which store channel this
 * build is for, from the manifest's CHANNEL meta-data.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Read on every call, so a changed meta-data value applies at once.
     */
    private static String getChannel() {
        try {
            return appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isGooglePlayPro() {
        return "google_pro".equals(getChannel());
    }

    public static boolean isGoogleFree() {
        return "google_free".equals(getChannel());
    }

    public static boolean isOppo() {
        return "oppo".equals(getChannel());
    }

    /**
     * Every channel but the Google Play ones is a domestic store.
     */
    public static boolean isDomesticChannel() {
        return !isGooglePlayPro() && !isGoogleFree();
    }

    /**
     * The channels whose builds carry ads: neither the pro build nor Oppo's.
     */
    public static boolean isAdSupported() {
        return !isGooglePlayPro() && !isOppo();
    }
}
