package com.ralrobex.lib_common.util;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {
    private static final long INTERVAL = 500;
    private static View lastView;
    private static long lastTime;

    /**
     * True for a second click on the same view within INTERVAL ms.
     */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view == lastView && now - lastTime < INTERVAL;
        lastView = view;
        lastTime = now;
        return fast;
    }
}
