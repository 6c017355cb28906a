/*
 * onTouch feeds every event to a GestureDetector whose onFling calls the subclass's onAction once
 * a gesture moves more than SWIPE_DISTANCE pixels along an axis with more than SWIPE_VELOCITY
 * pixels per second on that axis.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that runs onAction() when the user swipes (flings) across the view.
 */
public abstract class ButtonAction implements View.OnTouchListener {
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector detector;

    public ButtonAction(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view keeps receiving
                // the move and up events the fling is built from.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Either axis alone qualifies: dx 150 at 300 px/s fires, while dx 80 with dy 40
                // does not, whatever the speed.
                if ((Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY)
                        || (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY)) {
                    onAction();
                    return true;
                }
                return false;
            }
        });
    }

    public abstract void onAction();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
