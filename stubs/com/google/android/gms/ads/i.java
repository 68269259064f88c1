// Stand-in for the AdMob SDK's static initialiser (mobile ads with an app id): a plain local
// replacement, not the SDK. Initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    private i() {
    }

    public static void a(Context context, String appId) {
    }
}
