// Stand-in for the Google Mobile Ads SDK rewarded ad: no network and no UI. A load is answered on
// the main looper; show() opens and closes the "ad" later on the main looper, and a reward is
// earned only when a test has queued one with stubRewardNextShow.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    static RewardItem nextReward;
    static boolean failNextShow;

    public final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError error = MobileAds.loadError(adUnitId, request);
        MobileAds.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        RewardItem reward = nextReward;
        nextReward = null;
        boolean fail = shown || failNextShow;
        failNextShow = false;
        shown = true;
        MobileAds.post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (fail) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null && listener != null) {
                listener.onUserEarnedReward(reward);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Stub only: the next show() of any rewarded ad reports this reward before it closes. */
    public static void stubRewardNextShow(int amount, String type) {
        nextReward = new RewardItem() {
            @Override
            public int getAmount() {
                return amount;
            }

            @Override
            public String getType() {
                return type;
            }
        };
    }

    /** Stub only: the next show() of any rewarded ad fails. */
    public static void stubFailNextShow() {
        failNextShow = true;
    }
}
