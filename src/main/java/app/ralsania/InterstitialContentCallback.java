package app.ralsania;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Maps show events onto the listener: closing fires onAdReady, a show failure fires onAdDismissed,
 * and opening fires onAdLoadFailed.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;
    public final InterstitialAdManager.InterstitialListener callback;

    public InterstitialContentCallback(InterstitialAdManager manager, InterstitialAdManager.InterstitialListener listener) {
        owner = manager;
        callback =listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        callback.onAdReady();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        callback.onAdDismissed();
    }

    @Override
    public void onAdShowedFullScreenContent() {

        // Opening uses up the handle, so the manager drops it before the listener is told.
        owner.interstitialAd = null;
        callback.onAdLoadFailed();
    }
}
