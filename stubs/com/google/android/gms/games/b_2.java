// Stand-in for the Play Games SDK's static entry point (f: achievements, h: leaderboards): a
// plain local replacement, not the SDK. Unlock, submit and increment calls have nowhere to send
// anything and do nothing; the screen calls return a plain Intent with an action naming the
// screen, for startActivityForResult.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class b_2 {
    public static final Achievements f = new Achievements();
    public static final Leaderboards h = new Leaderboards();

    private b_2() {
    }

    public static final class Achievements {
        private Achievements() {
        }

        /** Unlock an achievement. */
        public void a(GoogleApiClient client, String key) {
        }

        /** Increment an achievement. */
        public void a(GoogleApiClient client, String key, int amount) {
        }

        /** The achievements screen. */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        /** Submit a score. */
        public void a(GoogleApiClient client, String key, int amount) {
        }

        /** The leaderboards screen. */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
