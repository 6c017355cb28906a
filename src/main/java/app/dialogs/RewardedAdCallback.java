package app.dialogs;

import android.os.Bundle;

import com.valledex.ralsania.R;

import settings.SharedPreferencesSettings;

public class RewardedAdCallback extends r4.j_2 {
    public final RewardedAdLoader loader;

    public RewardedAdCallback(RewardedAdLoader adLoader) {
        this.loader = adLoader;
    }

    /**
     * Runs when the ad is dismissed. Coins are added, and the start screen opened, only when
     * coinsBonus is 1. Otherwise only the log line runs.
     */
    @Override public void a() {
        // Grant the bonus coins and return to the start screen.
        if (loader.dialog.coinsBonus == 1) {
            new SharedPreferencesSettings(loader.dialog.r0()).addCoins(loader.dialog.amountOfCoins);
            final Bundle navArgs = new Bundle();
            navArgs.putBoolean("showCoin", true);
            navArgs.putInt("amountOfCoins", loader.dialog.amountOfCoins);
            loader.dialog.navController.j(R.id.startScreenFragment, navArgs);
        }
        da.a_2.a.a("RewardedAd Ad was dismissed", new Object[0]);
    }

    /**
     * A failure to show is only logged, and the dialog's stored ad stays set.
     */
    @Override public void b(r4.a_2 adError) {
        da.a_2.a.a("RewardedAd Ad failed to show", new Object[0]);
    }

    @Override public void c() {
        da.a_2.a.a("RewardedAd was shown", new Object[0]);
        // The shown ad is released from the dialog once it is displayed.
        loader.dialog.animationHelper = null;
    }
}
