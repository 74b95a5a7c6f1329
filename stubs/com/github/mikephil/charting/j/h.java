// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.j;

import android.os.Build;

public class h {
    /** The platform's SDK level. */
    public static int c() {
        return Build.VERSION.SDK_INT;
    }
}
