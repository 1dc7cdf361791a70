package com.NordeRel.NinjaHands;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.NordeRel.NinjaHands";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 87;
    public static final String VERSION_NAME = "0.5.2";
}
