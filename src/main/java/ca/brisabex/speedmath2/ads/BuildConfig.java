package ca.brisabex.speedmath2.ads;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
