/*
 * Bundles the booster-purchase dialog's thirteen views, filled only by the constructor. It does
 * not implement ViewBinding and has no getRoot, so callers read root directly. Every view lookup
 * must happen before the constructor runs, since it only stores what it is given.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_booster_buying; booster is R.id.booster_type and progressBar is
 * R.id.progressBarDialogContinue.
 */
public final class DialogBoosterBuyingBinding {
    public final RelativeLayout root;
    /**
     * Shares the RelativeLayout type with root, so swapping these two arguments compiles silently.
     */
    public final RelativeLayout booster;
    public final LinearLayout chains;
    public final TextView changeNumsAmount;
    public final ConstraintLayout clTitle;
    public final ImageButton ibBuyForAd;
    public final ImageButton ibBuyForCoins;
    public final ImageView imageView2;
    public final ImageView ivBackgroundTitle;
    public final ProgressBar progressBar;
    public final TextView tvBuyBooster;
    public final TextView tvBuyForAd;
    public final TextView tvBuyForCoins;

    /**
     * Positional parameters with runs of the same type, such as the two ImageButtons and the last
     * three TextViews, so the argument order must follow the field order exactly.
     */
    public DialogBoosterBuyingBinding(RelativeLayout root, RelativeLayout booster, LinearLayout chains,
            TextView changeNumsAmount, ConstraintLayout clTitle, ImageButton ibBuyForAd, ImageButton ibBuyForCoins,
            ImageView imageView2, ImageView ivBackgroundTitle, ProgressBar progressBar, TextView tvBuyBooster,
            TextView tvBuyForAd, TextView tvBuyForCoins) {
        this.root = root;
        this.booster = booster;
        this.chains = chains;
        this.changeNumsAmount = changeNumsAmount;
        this.clTitle = clTitle;
        this.ibBuyForAd = ibBuyForAd;
        this.ibBuyForCoins = ibBuyForCoins;
        this.imageView2 = imageView2;
        this.ivBackgroundTitle = ivBackgroundTitle;
        this.progressBar = progressBar;
        this.tvBuyBooster = tvBuyBooster;
        this.tvBuyForAd = tvBuyForAd;
        this.tvBuyForCoins = tvBuyForCoins;
    }
}
