package app.ralsania;

import ads.AdLoadFailure;

import rewarded.RewardHandle;
import rewarded.RewardLoadListener;

/**
 * Publishes the loaded rewarded ad on its manager; a failed load resets rewardedAd to null.
 */
public class RewardedLoadCallback extends RewardLoadListener {
    public final RewardedAdManager rewardedAd;

    public RewardedLoadCallback(RewardedAdManager owner) {
        rewardedAd = owner;
    }

    @Override
    public void onLoaded(Object object) {
        RewardHandle ad = (RewardHandle) object;
        rewardedAd.rewardedAd =ad;
    }

    @Override
    public void onLoadFailed(AdLoadFailure errorCode) {

        rewardedAd.rewardedAd = null;
    }

}
