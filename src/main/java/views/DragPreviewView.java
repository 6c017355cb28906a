/*
 * Fixed line overlay: the constructor takes both end points in view coordinates and sets up a
 * round-capped paint, and onDraw draws just that one line.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.valledex.ralsania.R;

/**
 * The straight line drawn over the board after a matched swipe, from the start cell to the end
 * cell.
 */
public class DragPreviewView extends View {
    public final float startX, startY, endX, endY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragPreviewView(Context context, float startX, float startY, float endX, float endY) {
        super(context);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        paint.setColor(context.getResources().getColor(R.color.nums_swipe_line, null));
        // 12 density-independent pixels, e.g. 24 pixels at density 2.
        paint.setStrokeWidth(12 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Not clickable, so it doesn't claim touches meant for the board under it.
        setClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
