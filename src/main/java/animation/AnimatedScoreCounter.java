package animation;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

/**
 * Shows rewards: the coin pop with its "+ N" label, and short messages.
 */
public class AnimatedScoreCounter<T> {

    public final Context context;
    public final int mode;

    public AnimatedScoreCounter(Context context) {
        this(context, 0);
    }

    public AnimatedScoreCounter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * The coin pops up from nothing while its label, already holding the text, floats up and fades;
     * then the coin shrinks away again.
     */
    public void animate(View image, View label) {
        image.setScaleX(0f);
        image.setScaleY(0f);
        label.setAlpha(1f);
        label.setTranslationY(0f);
        label.setVisibility(View.VISIBLE);
        image.animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new OvershootInterpolator())
                .withEndAction(() -> image.animate().scaleX(0f).scaleY(0f).setStartDelay(500).setDuration(500));
        label.animate().translationY(-label.getHeight()).alpha(0f).setDuration(1500)
                .withEndAction(() -> label.setVisibility(View.INVISIBLE));
    }

    public void showToast(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
