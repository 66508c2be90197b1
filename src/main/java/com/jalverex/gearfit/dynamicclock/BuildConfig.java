package com.jalverex.gearfit.dynamicclock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
