// Stand-in for the Chartboost SDK's load-error enum: a plain local replacement, not the SDK.
// Only the error the game checks for by name is listed; the stand-in never reports errors.
package com.chartboost.sdk.c.a;

public enum b {
    NO_AD_FOUND
}
