// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    /** The platform's SDK level. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
