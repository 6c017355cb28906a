/*
 * Hides the score text while an animation runs, fills it with the dialog's score at the start, and
 * shows it again when the animation ends.
 */
package app.dialogs;

import android.view.View;
import android.view.animation.Animation;

import com.valledex.ralsania.dialogs.DialogNewHighScore;

public class NewHighScoreAnimationListener implements Animation.AnimationListener {
    public final DialogNewHighScore dialog;

    public NewHighScoreAnimationListener(DialogNewHighScore dialog) {
        this.dialog = dialog;
    }

    /**
     * A repeat changes nothing, so the text stays hidden until the end.
     */
    @Override public void onAnimationRepeat(final Animation animation) {
    }

    @Override public void onAnimationStart(final Animation animation) {
        dialog.binding.scoreText.setVisibility(View.INVISIBLE);
        dialog.binding.scoreText.setText(String.valueOf(dialog.score));
    }

    @Override public void onAnimationEnd(final Animation animation) {
        dialog.binding.scoreText.setVisibility(View.VISIBLE);
    }
}
