// Stand-in for the AdMob SDK's ad request and its builder (new c_2.a().a()): a plain local
// replacement, not the SDK. A request carries nothing.
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {
    }

    public static class a {
        /** Build the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
