/*
 * On click, shows the dialog's progress bar and starts loading a rewarded ad with the ad unit ID
 * from resources and the dialog's shared ad request; RewardedAdLoader gets the result and hides
 * the bar.
 */
package app.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;

import animation.AnimatedScoreCounter;

public final class DoubleBonusAdClickListener implements View.OnClickListener {
    public final DialogDoubleBonus dialog;

    public final AnimatedScoreCounter callback;
    public DoubleBonusAdClickListener(DialogDoubleBonus dialog, AnimatedScoreCounter callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.VISIBLE);
        // Each click starts a new load.
        com.google.android.gms.ads.rewarded.RewardedAd.load(dialog.requireContext(),
                dialog.getString(R.string.ad_rewarded_id),
                dialog.adRequest,
                new RewardedAdLoader(dialog, callback));
    }
}
