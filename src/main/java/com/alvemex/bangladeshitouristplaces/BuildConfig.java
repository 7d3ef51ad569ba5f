package com.alvemex.bangladeshitouristplaces;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
