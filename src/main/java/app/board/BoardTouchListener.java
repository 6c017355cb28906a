/*
 * Watches touches on the board without consuming them, hit-testing each event against the visible
 * tiles to find the one under the finger. A press records the start adapter position and a
 * reference point, and moves update a second point. On release it builds a DragPreviewView from
 * both points. It reports a tap to the TouchHost when the start and end positions match, otherwise
 * a swipe followed by drop and drag calls.
 */
package app.board;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.App;

import views.DragPreviewView;

public class BoardTouchListener implements RecyclerView.OnItemTouchListener {
    public final TouchHost host;
    public int startPosition = 0;
    /**
     * Points taken from the tile under the finger: its left edge plus 1.8 widths and its top edge
     * plus 1.2 heights. For a tile at x=100 with width 50, the right value is 190.
     */
    public float downHitRight = 0f,
            downHitBottom = 0f,
            upHitRight = 0f,
            upHitBottom = 0f;
    public DragPreviewView dragView;

    public interface TouchHost {
        void onTap(int startPosition, int endPosition);
        void onSwipe(int startPosition, int endPosition);
        void drag(int currentPos, DragPreviewView view);
        void drop(int currentPos, DragPreviewView view);
    }

    public BoardTouchListener(TouchHost listener) {
        this.host = listener;
        new Handler();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int currentPosition = 0;
        View childView = null;
        // Children are scanned from last to first, so the last drawn tile wins where tiles
        // overlap. Translation is added so that tiles moved by animation are hit where they
        // appear.
        for (int i = rv.getLayoutManager().getChildCount() - 1; i >= 0; i--) {
            View child = rv.getLayoutManager().getChildAt(i);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();
            if (x >= child.getLeft() + translationX
                    && x <= child.getRight() + translationX
                    && y >= child.getTop() + translationY
                    && y <= child.getBottom() + translationY) {
                childView = child;
                break;
            }
        }
        // Events outside every tile are ignored, so a release between tiles reports nothing and
        // keeps the start position from the last press.
        if (childView == null || host == null) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(childView);
            currentPosition = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
            startPosition = currentPosition;
            downHitRight = childView.getX() + childView.getWidth()*1.8f;
            downHitBottom = childView.getY() + childView.getHeight()*1.2f;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            upHitRight = childView.getX() + childView.getWidth()*1.8f;
            upHitBottom = childView.getY() + childView.getHeight() *1.2f;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            dragView = new DragPreviewView(App.context, downHitRight, downHitBottom, upHitRight, upHitBottom);
            RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(childView);
            currentPosition = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
            if (startPosition != currentPosition) {
                host.onSwipe(startPosition, currentPosition);
                // drop gets the start position and drag gets the end position, and both get the
                // same preview.
                host.drop(startPosition, dragView);
                host.drag(currentPosition, dragView);
            } else {
                host.onTap(startPosition, currentPosition);
            }
        }
        // Returning false lets the RecyclerView keep handling every event.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
