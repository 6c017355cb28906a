package app.ralsania;

import ads.AdLoadFailure;

import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadListener;

/**
 * Stores the loaded interstitial on the manager; a failed load clears it, so the manager holds no
 * handle afterwards.
 */
public class InterstitialLoadCallback extends InterstitialLoadListener {
    public final InterstitialAdManager owner;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        owner = manager;
    }

    @Override
    public void onLoaded(Object object) {

        InterstitialHandle ad = (InterstitialHandle) object;
        owner.interstitialAd = ad;

    }

    @Override
    public void onLoadFailed(AdLoadFailure errorCode) {
        owner.interstitialAd = null;

    }
}
