package com.aldevik.dictionary;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
