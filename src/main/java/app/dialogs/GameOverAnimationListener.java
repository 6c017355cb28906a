/*
 * Hides the gold amount while an animation runs and shows it again when the animation ends.
 */
package app.dialogs;

import android.view.View;
import android.view.animation.Animation;

import com.valledex.ralsania.dialogs.DialogGameOver;

public class GameOverAnimationListener implements Animation.AnimationListener {
    public final DialogGameOver dialog;

    public GameOverAnimationListener(DialogGameOver dialog) {
        this.dialog = dialog;
    }

    @Override public void onAnimationRepeat(final Animation animation) {
    }

    @Override public void onAnimationStart(final Animation animation) {
        dialog.binding.tvGoldAmountGameOver.setVisibility(View.INVISIBLE);
        // The text is set to twice goldReward before it reappears; a reward of 25 shows 50.
        dialog.binding.tvGoldAmountGameOver.setText(String.valueOf(dialog.goldReward * 2));
    }

    @Override public void onAnimationEnd(final Animation animation) {
        dialog.binding.tvGoldAmountGameOver.setVisibility(View.VISIBLE);
    }
}
