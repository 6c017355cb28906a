/*
 * Stores a finished rewarded-ad load in the manager, the ad on success or null on failure, so a
 * failed load leaves rewardedAd null.
 */
package app.ralsania;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager rewardedAd;

    public RewardedLoadCallback(RewardedAdManager owner) {
        rewardedAd = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd object) {
        RewardedAd ad = object;
        rewardedAd.rewardedAd =ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {

        rewardedAd.rewardedAd = null;
    }

}
