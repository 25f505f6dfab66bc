package androidx.activity;

/**
 * App state under a library package name: true while a fake call screen is showing or being
 * opened. Call screens set it in onCreate and clear it in onDestroy; the services and the
 * receiver open no screen while it is true.
 */
public final class k_2 {
    public static boolean a;
}
