package com.ralrobex.lib_common.util;

import android.widget.Toast;

import com.ralrobex.lib_common.AppConfig;

public class ToastUtil {

    /**
     * Shows a short toast; callable from any thread.
     */
    public static void show(String message) {
        UiThreadUtil.runOnUiThread(() -> Toast.makeText(AppConfig.context, message, Toast.LENGTH_SHORT).show());
    }
}
