// Stand-in for the Chartboost SDK's static entry point: a plain local replacement, not the SDK.
// Nothing is fetched or drawn. Caching a location marks it cached and tells the delegate at once
// (c(location)); showing a cached location un-caches it and tells the delegate it was dismissed
// (d(location)) later, on the main looper, as when the player closes the ad; showing an uncached
// location does nothing. Start-up and lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final Set<String> cached = ConcurrentHashMap.newKeySet();
    private static volatile b_2 delegate;

    private a_2() {
    }

    /** Start with app id and signature. */
    public static void a(Activity activity, String appId, String appSignature) {
    }

    /** Set the delegate that receives the callbacks. */
    public static void a(b_2 listener) {
        delegate = listener;
    }

    /** Auto-cache switch. */
    public static void a(boolean autoCache) {
    }

    /** Whether an interstitial is cached for the location. */
    public static boolean a(String location) {
        return cached.contains(location);
    }

    /** Show the interstitial for the location. */
    public static void c(String location) {
        if (!cached.remove(location)) return;
        b_2 listener = delegate;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.d(location));
    }

    /** Cache an interstitial for the location. */
    public static void b(String location) {
        cached.add(location);
        b_2 listener = delegate;
        if (listener != null) listener.c(location);
    }

    /** Whether any interstitial is cached. */
    public static boolean a() {
        return !cached.isEmpty();
    }

    /** onCreate. */
    public static void a(Activity activity) {
    }

    /** onStart. */
    public static void b(Activity activity) {
    }

    /** onBackPressed. */
    public static void c(Activity activity) {
    }

    /** onResume. */
    public static void d(Activity activity) {
    }

    /** onPause. */
    public static void e(Activity activity) {
    }

    /** onDestroy. */
    public static void f(Activity activity) {
    }
}
