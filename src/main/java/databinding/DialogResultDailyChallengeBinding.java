/*
 * Binds the daily-challenge result dialog: a highscore group, coin, title and several other
 * images, a challenge progress bar with its text, three text buttons and a second progress bar.
 * inflate passes the inflated view to bind, which looks up fourteen ids in order through find. A
 * missing id throws before any binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valledex.ralsania.R;

/** The views of dialog_result_daily_challenge. */
public final class DialogResultDailyChallengeBinding implements ViewBinding {

    public final View rootView;
    /**
     * Plain View, so any widget or group at that id fits; the same holds for layoutCoins.
     */
    public final View groupHighscore;
    public final ImageView ivCoins;
    public final ImageView ivTitle;
    public final ImageView imageView9;
    public final View layoutCoins;
    public final ImageView flags;
    public final ImageView confetti1;
    public final ImageView confetti2;
    /**
     * Two ProgressBars are held: progressBarChallengeResult here and progressBar at the end, bound
     * to different ids.
     */
    public final ProgressBar progressBarChallengeResult;
    public final TextView tvProgress;
    /**
     * The buttons are typed TextView, so both a TextView and any subclass of it, such as Button,
     * satisfy the lookup.
     */
    public final TextView btnGet;
    public final TextView btnContinue;
    public final TextView btnTryAgain;
    public final ProgressBar progressBar;

    public DialogResultDailyChallengeBinding(View rootView, View groupHighscore, ImageView ivCoins, ImageView ivTitle, ImageView imageView9, View layoutCoins, ImageView flags, ImageView confetti1, ImageView confetti2, ProgressBar progressBarChallengeResult, TextView tvProgress, TextView btnGet, TextView btnContinue, TextView btnTryAgain, ProgressBar progressBar) {
        this.rootView = rootView;
        this.groupHighscore = groupHighscore;
        this.ivCoins = ivCoins;
        this.ivTitle = ivTitle;
        this.imageView9 = imageView9;
        this.layoutCoins = layoutCoins;
        this.flags = flags;
        this.confetti1 = confetti1;
        this.confetti2 = confetti2;
        this.progressBarChallengeResult = progressBarChallengeResult;
        this.tvProgress = tvProgress;
        this.btnGet = btnGet;
        this.btnContinue = btnContinue;
        this.btnTryAgain = btnTryAgain;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogResultDailyChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_result_daily_challenge, parent, attachToParent);
        return bind(root);
    }

    /**
     * Lookups run in field order; the first absent id stops bind with the exception from find,
     * naming that id.
     */
    public static DialogResultDailyChallengeBinding bind(View root) {
        View groupHighscore = find(root, R.id.group_highscore);
        ImageView ivCoins = find(root, R.id.ivCoins);
        ImageView ivTitle = find(root, R.id.ivTitle);
        ImageView imageView9 = find(root, R.id.imageView9);
        View layoutCoins = find(root, R.id.layoutCoins);
        ImageView flags = find(root, R.id.flags);
        ImageView confetti1 = find(root, R.id.confetti1);
        ImageView confetti2 = find(root, R.id.confetti2);
        ProgressBar progressBarChallengeResult = find(root, R.id.progressBarChallengeResult);
        TextView tvProgress = find(root, R.id.tvProgress);
        TextView btnGet = find(root, R.id.btnGet);
        TextView btnContinue = find(root, R.id.btnContinue);
        TextView btnTryAgain = find(root, R.id.btnTryAgain);
        ProgressBar progressBar = find(root, R.id.progressBar);
        // The root is passed uncast as View, so any top-level layout class is accepted here.
        return new DialogResultDailyChallengeBinding((View) root, groupHighscore, ivCoins, ivTitle, imageView9, layoutCoins, flags, confetti1, confetti2, progressBarChallengeResult, tvProgress, btnGet, btnContinue, btnTryAgain, progressBar);
    }

    /**
     * T comes from the caller's variable; a wrong widget class fails with ClassCastException at
     * that assignment rather than inside find.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
