/*
 * A ViewPager that registers its own transformPage as the page transformer. The three setters
 * switch fading and shrinking on and tune the fade. transformPage reads those fields afresh each
 * time a page moves.
 */
package com.valledex.ralsania;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The game carousel: side pages fade and shrink with their distance from the centre.
 */
public class GameTypeViewPager extends ViewPager {

    /**
     * Both flags start false and fadeFactor starts at 0, so pages are left untouched until the
     * setters are called.
     */
    public boolean animationEnabled;
    public boolean fadeEnabled;
    public float fadeFactor;

    public GameTypeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, this::transformPage);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    /**
     * ViewPager calls this for each page while scrolling; position is the page's offset from the
     * centre in page widths, negative to the left.
     */
    void transformPage(View page, float position) {
        // 0 for the centred page, 1 for a neighbour and beyond
        float offset = Math.min(1f, Math.abs(position));
        if (fadeEnabled) {
            // For example, with fadeFactor 0.5 a neighbour at offset 1 gets alpha 0.5, and a page
            // halfway there gets 0.75.
            page.setAlpha(1f - fadeFactor * offset);
        }
        if (animationEnabled) {
            // A neighbour shrinks to 85% of its size; the centred page keeps full size.
            float scale = 1f - 0.15f * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
