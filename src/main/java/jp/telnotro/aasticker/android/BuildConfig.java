package jp.telnotro.aasticker.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
