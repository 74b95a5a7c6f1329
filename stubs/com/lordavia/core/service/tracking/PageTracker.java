// Stand-in for the maker's ad library, which no registry serves: not the real service.
// Page views are only written to the log.
package com.lordavia.core.service.tracking;

import android.util.Log;

public class PageTracker {
    private static final PageTracker instance = new PageTracker();

    public static PageTracker getInstance() {
        return instance;
    }

    public void trackPage(String page) {
        Log.i("PageTracker", page);
    }
}
