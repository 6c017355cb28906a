/*
 * Binds the new-high-score dialog: a watch-ad button with its text, reward, score and coin texts,
 * a loading bar, restart and home buttons, and a full-screen banner with its close image. inflate
 * passes the inflated view to bind, which resolves each id through find in order and then casts
 * the root. A returned binding therefore has all ten child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valledex.ralsania.R;

/** The views of dialog_new_high_score. */
public final class DialogNewHighScoreBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ImageButton watchAdButton;
    public final TextView watchAdText;
    public final TextView rewardText;
    public final ProgressBar loadingView;
    public final TextView scoreText;
    public final TextView coinsText;
    public final ImageButton restartButton;
    public final ImageButton homeButton;
    /**
     * A RelativeLayout like rootView; the two are distinct fields and getRoot returns rootView.
     */
    public final RelativeLayout bannerFullScreen;
    public final ImageView closeBanner;

    public DialogNewHighScoreBinding(RelativeLayout rootView, ImageButton watchAdButton, TextView watchAdText, TextView rewardText, ProgressBar loadingView, TextView scoreText, TextView coinsText, ImageButton restartButton, ImageButton homeButton, RelativeLayout bannerFullScreen, ImageView closeBanner) {
        this.rootView = rootView;
        this.watchAdButton = watchAdButton;
        this.watchAdText = watchAdText;
        this.rewardText = rewardText;
        this.loadingView = loadingView;
        this.scoreText = scoreText;
        this.coinsText = coinsText;
        this.restartButton = restartButton;
        this.homeButton = homeButton;
        this.bannerFullScreen = bannerFullScreen;
        this.closeBanner = closeBanner;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a non-null parent, the inflater returns the parent, so bind
     * receives the parent and the RelativeLayout cast then applies to it.
     */
    public static DialogNewHighScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_high_score, parent, attachToParent);
        return bind(root);
    }

    public static DialogNewHighScoreBinding bind(View root) {
        ImageButton watchAdButton = find(root, R.id.watchAdButton);
        TextView watchAdText = find(root, R.id.watchAdText);
        TextView rewardText = find(root, R.id.rewardText);
        ProgressBar loadingView = find(root, R.id.loadingView);
        TextView scoreText = find(root, R.id.scoreText);
        TextView coinsText = find(root, R.id.coinsText);
        ImageButton restartButton = find(root, R.id.restartButton);
        ImageButton homeButton = find(root, R.id.homeButton);
        RelativeLayout bannerFullScreen = find(root, R.id.bannerFullScreen);
        ImageView closeBanner = find(root, R.id.closeBanner);
        // The cast runs only after all ten lookups succeed, so a root that is not a RelativeLayout
        // fails with ClassCastException here even when every child was found.
        return new DialogNewHighScoreBinding((RelativeLayout) root, watchAdButton, watchAdText, rewardText, loadingView, scoreText, coinsText, restartButton, homeButton, bannerFullScreen, closeBanner);
    }

    /**
     * An absent id throws NullPointerException with the name from getResourceName, so this never
     * returns null.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
