// Stand-in for the Chartboost SDK's delegate class (the callbacks an app overrides): a plain
// local replacement, not the SDK. Every callback has an empty or default body; the stand-in
// entry point a_2 only calls c(location) when an ad is cached and d(location) when a shown ad
// is dismissed.
package com.chartboost.sdk;

import com.chartboost.sdk.c.a.b;

public abstract class b_2 {

    public void g(String location) {
    }

    public void f(String location) {
    }

    /** An interstitial was cached for the location. */
    public void c(String location) {
    }

    /** A shown interstitial was dismissed. */
    public void d(String location) {
    }

    public void p(String location) {
    }

    public void e(String location) {
    }

    public boolean a(String location) {
        return true;
    }

    public void a(String location, int event) {
    }

    public void c(String location, b error) {
    }

    public void a(String location, b error) {
    }

    public boolean b(String location) {
        return true;
    }
}
