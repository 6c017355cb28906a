/*
 * Holds the game-over dialog's seventeen views as public final fields set only through the
 * constructor. No inflate or bind exists here, so the caller must look up every view and pass them
 * in field order. getRoot returns the top RelativeLayout for code that works with ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_game_over, found by DialogGameOver.onCreateView. */
public final class DialogGameOverBinding implements ViewBinding {

    public final RelativeLayout root;
    /**
     * One of three RelativeLayouts, with root and rlGameOver, all interchangeable in the
     * constructor as far as the compiler is concerned.
     */
    public final RelativeLayout bannerFullScreenGame;
    public final ImageView closeBannerPortrait;
    /**
     * Three ImageButtons passed consecutively, so their argument order is easy to swap without a
     * compile error.
     */
    public final ImageButton ibDoubleCoinsGameOver;
    public final ImageButton ibHomeGameOver;
    public final ImageButton ibRestartGameOver;
    public final ImageView ivAdsIcon;
    public final ImageView ivBackgroundGameOver;
    public final ImageView ivGameOver;
    public final ImageView ivGoldGameOver;
    public final ProgressBar progressBarGameOver;
    public final RelativeLayout rlGameOver;
    /**
     * Five TextViews close the list; the constructor stores them as given and checks none for
     * null.
     */
    public final TextView tvCoinsAddedGameOver;
    public final TextView tvGameOver;
    public final TextView tvGoldAmountGameOver;
    public final TextView tvScoreGameOver;
    public final TextView tvWishGameOver;

    /**
     * Purely positional assignment of seventeen arguments; nothing is looked up or validated.
     */
    public DialogGameOverBinding(RelativeLayout root, RelativeLayout bannerFullScreenGame, ImageView closeBannerPortrait, ImageButton ibDoubleCoinsGameOver, ImageButton ibHomeGameOver, ImageButton ibRestartGameOver, ImageView ivAdsIcon, ImageView ivBackgroundGameOver, ImageView ivGameOver, ImageView ivGoldGameOver, ProgressBar progressBarGameOver, RelativeLayout rlGameOver, TextView tvCoinsAddedGameOver, TextView tvGameOver, TextView tvGoldAmountGameOver, TextView tvScoreGameOver, TextView tvWishGameOver) {
        this.root = root;
        this.bannerFullScreenGame = bannerFullScreenGame;
        this.closeBannerPortrait = closeBannerPortrait;
        this.ibDoubleCoinsGameOver = ibDoubleCoinsGameOver;
        this.ibHomeGameOver = ibHomeGameOver;
        this.ibRestartGameOver = ibRestartGameOver;
        this.ivAdsIcon = ivAdsIcon;
        this.ivBackgroundGameOver = ivBackgroundGameOver;
        this.ivGameOver = ivGameOver;
        this.ivGoldGameOver = ivGoldGameOver;
        this.progressBarGameOver = progressBarGameOver;
        this.rlGameOver = rlGameOver;
        this.tvCoinsAddedGameOver = tvCoinsAddedGameOver;
        this.tvGameOver = tvGameOver;
        this.tvGoldAmountGameOver = tvGoldAmountGameOver;
        this.tvScoreGameOver = tvScoreGameOver;
        this.tvWishGameOver = tvWishGameOver;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
