package net.velraro.text;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
