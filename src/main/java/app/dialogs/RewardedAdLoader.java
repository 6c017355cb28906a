/*
 * Receives the result of a rewarded ad load for the double bonus dialog. On failure it hides the
 * progress bar, shows a no-connection toast and clears the stored ad; on success it hides the bar
 * and shows the ad at once.
 */
package app.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;

import app.ui.listeners.MultiCallbackListener;
import animation.AnimatedScoreCounter;

public class RewardedAdLoader extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final DialogDoubleBonus dialog;
    public final AnimatedScoreCounter callback;

    public RewardedAdLoader(DialogDoubleBonus dialog, AnimatedScoreCounter callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        // The toast is shown through the callback object passed in from the click listener.
        callback.showToast(dialog.requireActivity(),
                dialog.getString(R.string.no_internet_connection), 0);
        logging.Logger.tree.log("RewardedAd onAdFailedToLoad");
        dialog.rewardedAd = null;
    }

    /**
     * The loaded ad is kept in dialog.rewardedAd before use. show is called with a
     * MultiCallbackListener wrapping this loader. setFullScreenContentCallback then receives RewardedAdCallback through the
     * stored field, which holds the same object.
     */
    @Override public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewarded) {
        final com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = rewarded;
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        logging.Logger.tree.log("RewardedAd onAdLoaded");
        // RewardedAdCallback later sets this stored ad back to null once the ad is shown.
        dialog.rewardedAd = rewardedAd;
        rewardedAd.show(dialog.requireActivity(), new MultiCallbackListener(this));
        // The content callback is attached after show() is called on the same ad object.
        dialog.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this));}
}
