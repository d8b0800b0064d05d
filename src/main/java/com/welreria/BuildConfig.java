package com.welreria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
