/*
 * Builds one default ad request, initialises the Mobile Ads SDK and starts loading an interstitial
 * with the unit id from resources. InterstitialLoadCallback later stores the loaded ad in
 * interstitialAd, or null on failure.
 */
package app.ralsania;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.valledex.ralsania.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdManager {

    /**
     * Null until a load succeeds.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public interface InterstitialListener {
        void onAdClosed();
        void onAdShown();
        void onAdDismissed();
    }

    public InterstitialAdManager(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();

        // Load the interstitial ad
        MobileAds.initialize(context);
        InterstitialAd.load(context, context.getResources().getString(R.string.ad_interstitial_id), adRequest, new InterstitialLoadCallback(this));
    }
}
