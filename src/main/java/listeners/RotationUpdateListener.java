/*
 * Per-frame update for a ValueAnimator: it reads the animated float and moves two confetti images
 * down by that fraction of the first image's height, taking the images from a DailyBonusFragment's
 * binding or a HeroDescriptionFragment's fields.
 */
package listeners;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valledex.ralsania.fragments.DailyBonusFragment;
import com.valledex.ralsania.fragments.HeroDescriptionFragment;

/**
 * Lets two stacked confetti images fall endlessly, like app.dialogs.ImageSlideAnimator.
 */
public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set only by the two constructors, so the else branch's cast holds.
     */
    public final Object host;

    public RotationUpdateListener(DailyBonusFragment fragment) {
        this.host = fragment;
    }

    public RotationUpdateListener(HeroDescriptionFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageView confetti1, confetti2;
        if (host instanceof DailyBonusFragment) {
            DailyBonusFragment fragment = (DailyBonusFragment) host;
            if (fragment.binding == null) {
                return;
            }
            confetti1 = fragment.binding.confetti1;
            confetti2 = fragment.binding.confetti2;
        } else {
            confetti1 = ((HeroDescriptionFragment) host).confetti1;
            confetti2 = ((HeroDescriptionFragment) host).confetti2;
        }
        float value = (float) animation.getAnimatedValue();
        float height = confetti1.getHeight();
        confetti1.setTranslationY(value * height);
        // The second image stays exactly one height above the first, so the two tile; e.g. value
        // 0.25 and height 400 give 100 and -300.
        confetti2.setTranslationY(value * height - height);
    }
}
