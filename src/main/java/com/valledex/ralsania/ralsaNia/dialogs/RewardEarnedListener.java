/*
 * Records the reward earned from the rewarded ad shown by DialogResultDailyChallenge by copying
 * its amount into the dialog's rewardAmount, where RewardedAdCallback reads it once the ad closes.
 */
package com.valledex.ralsania.ralsaNia.dialogs;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import logging.Logger;

public class RewardEarnedListener implements OnUserEarnedRewardListener {
    @NonNull
    public final DialogResultDailyChallenge listener;

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Logger.tree.log("RewardedAd The user earned the reward");
        // Only the amount is stored here; resuming the game waits for the dismissal callback.
        listener.rewardAmount = rewardItem.getAmount();
        Logger.tree.log("RewardedAd rewardAmount = %s", listener.rewardAmount);
    }

    public RewardEarnedListener(@NonNull DialogResultDailyChallenge listener) {
        this.listener = listener;
    }
}
