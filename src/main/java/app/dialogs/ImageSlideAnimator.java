/*
 * On each animation frame, moves two stacked images down together by a fraction of the first
 * image's height.
 */
package app.dialogs;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valledex.ralsania.dialogs.DialogDailyChallengeDone;

public class ImageSlideAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final DialogDailyChallengeDone dialog;

    public ImageSlideAnimator(DialogDailyChallengeDone dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values. A fraction of 0.5 and a height of 200 put
        // slideImage at 100 and slideImageAbove at -100, one height above it.
        final float animationValue = (float) animation.getAnimatedValue();
        final float yTranslationEnd = ((ImageView) dialog.binding.slideImage).getHeight();
        final float currentTranslationY = animationValue * yTranslationEnd;
        ((ImageView) dialog.binding.slideImage).setTranslationY(currentTranslationY);
        ((ImageView) dialog.binding.slideImageAbove).setTranslationY(currentTranslationY - yTranslationEnd);
    }
}
