/*
 * Draws a 60dp square drag shadow from one drawable, with the finger held near its lower right
 * corner.
 */
package app.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.valledex.ralsania.R;


public class DragShadow extends View.DragShadowBuilder {
    /**
     * Static, so each new DragShadow reloads it and every instance draws the last one loaded.
     */
    public static Drawable shadowDrawable;

    public int width, height;

    public DragShadow(Context context) {
        Resources resources = context.getResources();
        shadowDrawable = resources.getDrawable(R.drawable.nums_ability_one_shadow, null);
        // At density 2.0 this gives 120 pixels.
        width = (int) (60 * context.getResources().getDisplayMetrics().density);
        height = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        shadowDrawable.draw(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        shadowDrawable.setBounds(0, 0, width, height);
        outShadowSize.set(width, height);
        // The touch point is 30 raw pixels in from the lower right corner, which is (90, 90) for a
        // 120 pixel shadow.
        outShadowTouchPoint.set(width-30, height-30);
    }
}
