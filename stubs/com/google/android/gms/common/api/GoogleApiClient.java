// Stand-in for the Google Play services API client: a plain local replacement, not the SDK.
// connect() signs in at once and disconnect() signs out; no resolution is ever pending.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private volatile boolean connected;

    public void connect() {
        // Signs in at once, unlike GoogleApiClient, which connects asynchronously.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    /** Whether the client is connected. */
    public boolean d() {
        return connected;
    }

    /** Whether a sign-in resolution is pending (never, in this stand-in). */
    public boolean e() {
        return false;
    }
}
