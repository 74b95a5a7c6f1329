// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.service;

import android.util.Log;

public class LogHelper {
    public static void debug(String message) {
        Log.d("LogHelper", message);
    }
}
