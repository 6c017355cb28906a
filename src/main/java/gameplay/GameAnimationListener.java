/*
 * Hooked to the fade-out of the swipe line, it shares fragment.effectsHelper with GameState.drop,
 * which removes the same view. Whichever runs first nulls the field, so the other skips.
 */
package gameplay;

import android.view.animation.Animation;

import com.valledex.ralsania.magicNums.game.NumsGameFragment;

/**
 * Removes the swipe line from the board once its fade-out ends.
 */
public class GameAnimationListener implements Animation.AnimationListener {
    public final NumsGameFragment fragment;

    public GameAnimationListener(NumsGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null binding means the screen's views are gone, so there is nothing to detach.
        if (fragment.binding != null && fragment.effectsHelper != null) {
            fragment.binding.rlPlayingField.removeView(fragment.effectsHelper);
            fragment.effectsHelper = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
