// Stand-in for the maker's ad library, which no registry serves: not the real service.
// Events are only written to the log.
package com.lordavia.core.service.analytics;

import android.util.Log;

public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void track(String event) {
        Log.i("AnalyticsTracker", event);
    }
}
