package app.ralsania;

import android.content.Context;

import ads.RequestConfig;
import ads.ShimmerHelper;

import com.valledex.ralsania.R;

import interstitial.InterstitialHandle;

public class InterstitialAdManager {

    public InterstitialHandle interstitialAd;
    public RequestConfig adRequest;
    public interface InterstitialListener {
        void onAdReady();
        void onAdLoadFailed();
        void onAdDismissed();
    }

    /**
     * Loading starts at construction and the handle arrives later through
     * InterstitialLoadCallback, so interstitialAd stays null until then or after a failure.
     */
    public InterstitialAdManager(Context context) {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        adRequest = new RequestConfig(builder);

        // Load the interstitial ad
        ShimmerHelper.initialize(context);
        InterstitialHandle.load(context, context.getResources().getString(R.string.ad_interstitial_id), adRequest, new InterstitialLoadCallback(this));
    }
}
