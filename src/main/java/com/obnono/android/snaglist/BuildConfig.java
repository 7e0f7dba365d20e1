package com.obnono.android.snaglist;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.obnono.android.snaglist";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "basic";
    public static final boolean IS_PRO = false;
    public static final int VERSION_CODE = 1041598;
    public static final String VERSION_NAME = "1.4.15";
}
