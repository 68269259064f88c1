// Stand-in for the AdMob SDK's interstitial ad: a plain local replacement, not the SDK.
// Nothing is fetched or drawn. Loading marks the ad loaded and tells the listener at once (a());
// showing a loaded ad makes it unloaded and tells the listener it was closed (c()); showing an
// unloaded ad does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Set the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Set the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Load an ad. */
    public void a(c_2 request) {
        loaded = true;
        if (listener != null) listener.a();
    }

    /** Show the loaded ad. */
    public void a() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.c();
    }
}
