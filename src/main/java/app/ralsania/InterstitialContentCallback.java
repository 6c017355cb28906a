package app.ralsania;

import ads.AdFailure;
import ads.ScreenContentCallback;

/**
 * Maps show events onto the listener: closing fires onAdReady, a show failure fires onAdDismissed,
 * and opening fires onAdLoadFailed.
 */
public class InterstitialContentCallback extends ScreenContentCallback {
    public final InterstitialAdManager owner;
    public final InterstitialAdManager.InterstitialListener callback;

    public InterstitialContentCallback(InterstitialAdManager manager, InterstitialAdManager.InterstitialListener listener) {
        owner = manager;
        callback =listener;
    }

    @Override
    public void onClosed() {

        callback.onAdReady();
    }

    @Override
    public void onShowFailed(AdFailure adError) {

        callback.onAdDismissed();
    }

    @Override
    public void onOpened() {

        // Opening uses up the handle, so the manager drops it before the listener is told.
        owner.interstitialAd = null;
        callback.onAdLoadFailed();
    }
}
