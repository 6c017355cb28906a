/*
 * Follows the full-screen life of the rewarded ad from DialogResultDailyChallenge. On dismissal it
 * resumes the daily challenge in the game fragment when a reward of exactly 1 was recorded, and it
 * drops the dialog's ad reference once the ad has been shown. A failure to show is only logged.
 */
package com.valledex.ralsania.ralsaNia.dialogs;

import androidx.annotation.NonNull;

import com.valledex.ralsania.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import logging.Logger;

public class RewardedAdCallback extends FullScreenContentCallback {
    @NonNull
    public final DialogResultDailyChallenge owner;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Go back to the game only when the reward was earned
        if (owner.rewardAmount == 1) {
            owner.resultArgs.putBoolean("dailyChallenge", true);
            // Marks this navigation as a continue of the same challenge rather than a fresh start,
            // alongside the dailyChallenge flag.
            owner.resultArgs.putBoolean("continuePplaying", true);
            owner.navController.navigate(R.id.action_resultDailyChallengeDialog_to_gameFragment, owner.resultArgs);
        }
        Logger.tree.log("RewardedAd Ad was dismissed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.tree.log("RewardedAd Ad failed to show");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.tree.log("RewardedAd was shown");
        // Clears the dialog's reference once shown, so the used ad object is not kept.
        owner.rewardedAd = null;
    }

    public RewardedAdCallback(@NonNull DialogResultDailyChallenge owner) {
        this.owner = owner;
    }
}
