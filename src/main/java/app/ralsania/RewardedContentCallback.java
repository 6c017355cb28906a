package app.ralsania;

import ads.AdFailure;
import ads.ScreenContentCallback;

public class RewardedContentCallback extends ScreenContentCallback {
    public final RewardedAdManager owner;
    public final RewardedAdManager.RewardListener callback;

    public RewardedContentCallback(RewardedAdManager manager, RewardedAdManager.RewardListener listener) {
        owner = manager;
        callback = listener;
    }

    /**
     * The reward is granted on close using the manager's current rewardAmount; a failed show
     * grants nothing.
     */
    @Override
    public void onClosed() {
        callback.onRewarded(owner.rewardAmount);
    }
    @Override
    public void onShowFailed(AdFailure adError) {
    }

    @Override
    public void onOpened() {

        owner.rewardedAd = null;

    }


}
