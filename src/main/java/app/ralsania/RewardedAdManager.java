/*
 * Keeps one process-wide rewarded-ad loader. The constructor builds a default request, initialises
 * the Mobile Ads SDK and starts loading an ad, and RewardedLoadCallback writes the result into
 * rewardedAd. getInstance creates the shared instance lazily, and reinitialize replaces it so a
 * fresh ad loads.
 */
package app.ralsania;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.valledex.ralsania.R;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdManager {

    public RewardedAd rewardedAd;
    public static RewardedAdManager instance;

    /**
     * Handed to the listener when a shown ad is dismissed; this class never sets it.
     */
    public int rewardAmount;
    public final AdRequest adRequest;

    public interface RewardListener {
        void onRewarded(int amount);
    }

    public static RewardedAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardedAdManager(context);
        }
        return instance;
    }

    public void reinitialize(Context context) {
        instance = new RewardedAdManager(context);
    }

    public RewardedAdManager(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();

        // Load the rewarded ad
        MobileAds.initialize(context);
        RewardedAd.load(context, context.getResources().getString(R.string.ad_rewarded_id), adRequest, new RewardedLoadCallback(this));
    }
}
