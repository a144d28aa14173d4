package com.health.module_picture;

/**
 * Compile-time constants, inlined by readers; changing one means rebuilding every class that reads
 * it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.health.module_picture";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "lxxj";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
