package com.ralrobex.lib_common;

import android.content.Context;

import com.ralrobex.lib_common.util.SpUtil;

/**
 * App-wide settings. The application hands its context in through init.
 */
public class AppConfig {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * The ad-free flag kept in preferences; false unless set.
     */
    public static boolean isAdFree() {
        return (boolean) SpUtil.get(context, "sp_ad_free", false);
    }
}
