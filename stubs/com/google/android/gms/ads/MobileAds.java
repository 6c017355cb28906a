// Stand-in for the Google Mobile Ads SDK entry point (no network, no UI): ads "load" on the main
// looper and fail only when a test asks for it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    static int failLoadsWith;

    /** Nothing to set up: the stand-in has no SDK behind it. */
    public static void initialize(Context context) {
    }

    /** Stub only: every later load fails with this error code (e.g. 2, network error). */
    public static void stubFailLoadsWith(int code) {
        failLoadsWith = code;
    }

    /** Stub only: loads succeed again. */
    public static void stubResetLoads() {
        failLoadsWith = 0;
    }

    /** Stub only: the load error for this request, or null when the ad loads. */
    public static LoadAdError loadError(String adUnitId, AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty() || request == null) {
            return new LoadAdError(1, "Invalid request", "com.google.android.gms.ads");
        }
        if (failLoadsWith != 0) {
            return new LoadAdError(failLoadsWith, "No ad loaded", "com.google.android.gms.ads");
        }
        return null;
    }

    /** Stub only: every ad event is delivered later on the main looper, never synchronously. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
