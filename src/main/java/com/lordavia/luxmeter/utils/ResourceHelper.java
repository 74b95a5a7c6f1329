/*
 * Resolves a string resource id through the application context, so callers need no Context of
 * their own.
 */
package com.lordavia.luxmeter.utils;

import com.lordavia.luxmeter.MyApplication;

public class ResourceHelper {

    public static String getString(int id) {
        return MyApplication.getAppContext().getResources().getString(id);
    }
}
