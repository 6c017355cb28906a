package input;

import android.animation.ValueAnimator;

import com.valledex.ralsania.magicNums.dialogs.DialogNewHighScoreNums;

/**
 * Spins the two confetti images of DialogNewHighScoreNums in opposite directions. The animator
 * repeats forever, so it is cancelled here once the dialog's view is gone.
 */
public class ScoreAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DialogNewHighScoreNums dialog;

    public ScoreAnimationListener(DialogNewHighScoreNums dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (dialog.binding == null || !dialog.isAdded()) {
            animation.cancel();
            return;
        }
        float f = (float) animation.getAnimatedValue();
        dialog.binding.confetti1.setRotation(360f * f);
        dialog.binding.confetti2.setRotation(-360f * f);
    }
}
