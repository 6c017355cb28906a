// Stand-in for the Google Mobile Ads SDK interstitial ad: no network and no UI. A load is answered
// on the main looper; show() opens and closes the "ad" later on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    static boolean failNextShow;

    public final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = MobileAds.loadError(adUnitId, request);
        MobileAds.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        boolean fail = shown || failNextShow;
        failNextShow = false;
        shown = true;
        MobileAds.post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (callback == null) {
                return;
            }
            if (fail) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    /** Stub only: the next show() of any interstitial fails. */
    public static void stubFailNextShow() {
        failNextShow = true;
    }
}
