// Stand-in for the AdMob SDK's ad listener class: a plain local replacement, not the SDK.
// Every callback has an empty body.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** Loading failed with the given error code (never reported by the stand-in). */
    public void a(int errorCode) {
    }

    /** The shown ad was closed. */
    public void c() {
    }

    /** An ad was loaded. */
    public void a() {
    }
}
