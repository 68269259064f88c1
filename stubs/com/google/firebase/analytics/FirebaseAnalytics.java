// Stand-in for the Firebase Analytics SDK: a plain local replacement, not the SDK.
// getInstance returns one shared instance that does nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /**
     * Context is ignored here, unlike the SDK.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
