/*
 * On each animator frame it moves two confetti images down by the animated value times one image's
 * height. The second image stays exactly one height above the first, so together they cover a
 * repeating fall.
 */
package listeners;

import android.animation.ValueAnimator;

import com.valledex.ralsania.ralsaNia.dialogs.DialogResultDailyChallenge;

/**
 * Lets the two confetti images of a won challenge fall endlessly.
 */
public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DialogResultDailyChallenge dialog;

    public AnimationUpdateListener(DialogResultDailyChallenge dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames that arrive once the dialog's binding is null change nothing.
        if (dialog.binding == null) {
            return;
        }
        // The cast needs an animator that produces Float values; any other value type throws
        // ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        float height = dialog.binding.confetti1.getHeight();
        dialog.binding.confetti1.setTranslationY(value * height);
        // With height 200 and value 0.25, confetti1 sits 50 down and confetti2 sits at -150, one
        // full height above it.
        dialog.binding.confetti2.setTranslationY(value * height - height);
    }
}
