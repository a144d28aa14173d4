/*
 * Logs under the single tag lib_common: log writes at info level, d at debug level.
 */
package com.ralrobex.lib_common.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "lib_common";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
