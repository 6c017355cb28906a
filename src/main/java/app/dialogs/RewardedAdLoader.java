package app.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;

import app.ui.listeners.MultiCallbackListener;
import r.AnimatedScoreCounter;

public class RewardedAdLoader extends f5.b_2 {
    public final DialogDoubleBonus dialog;
    public final AnimatedScoreCounter callback;

    public RewardedAdLoader(DialogDoubleBonus dialog, AnimatedScoreCounter callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    /**
     * On load failure the spinner is hidden and a no-connection message is shown. The stored ad is
     * cleared so no stale ad remains.
     */
    @Override public void a(r4.k_2 loadAdError) {
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        callback.show(dialog.q0(),
                dialog.P(R.string.no_internet_connection), 0);
        da.a_2.a.a("RewardedAd onAdFailedToLoad", new Object[0]);
        dialog.animationHelper = null;
    }

    /**
     * The loaded ad is kept in dialog.animationHelper before use. c is called with a
     * MultiCallbackListener wrapping this loader. b then receives RewardedAdCallback through the
     * stored field, which holds the same object.
     */
    @Override public void b(Object rewarded) {
        final f5.a_2 rewardedAd = (f5.a_2) rewarded;
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        da.a_2.a.a("RewardedAd onAdLoaded", new Object[0]);
        dialog.animationHelper = rewardedAd;
        rewardedAd.c(dialog.q0(), new MultiCallbackListener(this));
        dialog.animationHelper.b(new RewardedAdCallback(this));}
}
