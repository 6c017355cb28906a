/*
 * Bridges a rewarded ad's full-screen events to its manager. Showing clears the stored ad, so
 * rewardedAd reads null once the ad is on screen. Dismissal hands the manager's rewardAmount to
 * the listener, while a failure to show reports nothing.
 */
package app.ralsania;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedContentCallback extends FullScreenContentCallback {
    public final RewardedAdManager owner;
    public final RewardedAdManager.RewardListener callback;

    public RewardedContentCallback(RewardedAdManager manager, RewardedAdManager.RewardListener listener) {
        owner = manager;
        callback = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.onRewarded(owner.rewardAmount);
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {

        owner.rewardedAd = null;

    }


}
