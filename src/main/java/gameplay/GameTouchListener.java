package gameplay;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import app.board.DragShadow;

/**
 * Starts dragging ability one (the 2x2 bomb) from its holder while its bar is full; each board
 * cell's CellDragListener takes the drop.
 */
public class GameTouchListener implements View.OnTouchListener {
    public final NumsGameFragment fragment;

    public GameTouchListener(NumsGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || fragment.abilityOneTimer > 0) {
            return false;
        }
        v.startDragAndDrop(ClipData.newPlainText("ability", "one"), new DragShadow(v.getContext()), null, 0);
        return true;
    }
}
