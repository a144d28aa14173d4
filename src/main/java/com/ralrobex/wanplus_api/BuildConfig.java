package com.ralrobex.wanplus_api;

/**
 * Compile-time constants; code reading them inlines the values, so changing one needs that code
 * recompiled.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralrobex.wanplus_api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "lxxj";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
