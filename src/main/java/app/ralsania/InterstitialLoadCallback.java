/*
 * Writes the result of an interstitial load back to its manager, the ad on success and null on
 * failure, so callers can test interstitialAd for null before showing.
 */
package app.ralsania;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        owner = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd object) {

        InterstitialAd ad = object;
        owner.interstitialAd = ad;

    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        owner.interstitialAd = null;

    }
}
