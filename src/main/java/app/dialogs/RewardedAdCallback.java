package app.dialogs;

import android.os.Bundle;

import com.valledex.ralsania.R;

import settings.SharedPreferencesSettings;

public class RewardedAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final RewardedAdLoader loader;

    public RewardedAdCallback(RewardedAdLoader adLoader) {
        this.loader = adLoader;
    }

    /**
     * Runs when the ad is dismissed. Coins are added, and the start screen opened, only when
     * rewardAmount is 1. Otherwise only the log line runs.
     */
    @Override public void onAdDismissedFullScreenContent() {
        // Grant the bonus coins and return to the start screen.
        if (loader.dialog.rewardAmount == 1) {
            new SharedPreferencesSettings(loader.dialog.requireContext()).addCoins(loader.dialog.amountOfCoins);
            final Bundle navArgs = new Bundle();
            navArgs.putBoolean("showCoin", true);
            navArgs.putInt("amountOfCoins", loader.dialog.amountOfCoins);
            loader.dialog.navController.navigate(R.id.startScreenFragment, navArgs);
        }
        logging.Logger.tree.log("RewardedAd Ad was dismissed");
    }

    /**
     * A failure to show is only logged, and the dialog's stored ad stays set.
     */
    @Override public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        logging.Logger.tree.log("RewardedAd Ad failed to show");
    }

    @Override public void onAdShowedFullScreenContent() {
        logging.Logger.tree.log("RewardedAd was shown");
        // The shown ad is released from the dialog once it is displayed.
        loader.dialog.rewardedAd = null;
    }
}
