package app.ralsania;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Maps show events onto the listener: closing and a show failure both fire onAdClosed, so the
 * caller goes on either way, and opening fires onAdShown.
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

        callback.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        callback.onAdClosed();
    }

    @Override
    public void onAdShowedFullScreenContent() {

        // Opening uses up the handle, so the manager drops it before the listener is told.
        owner.interstitialAd = null;
        callback.onAdShown();
    }
}
