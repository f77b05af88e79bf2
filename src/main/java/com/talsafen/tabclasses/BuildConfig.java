package com.talsafen.tabclasses;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
