package app.board;

import android.view.DragEvent;
import android.view.View;

/**
 * On drop, clears the 2x2 block whose lower right cell is at this position: position, position-1,
 * position-9 and position-10. On the top row or the left column only the block's cells on the
 * board are cleared. Each cell that was not empty adds 10 to the time.
 */
public class CellDragListener implements View.OnDragListener {
    public final BoardAdapter board;
    public final int position;
    public CellDragListener(BoardAdapter board, int position) {
        this.board = board;
        this.position = position;
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Returning true here keeps this view receiving the rest of the drag, including the
            // drop.
            case DragEvent.ACTION_DRAG_STARTED:
                // Accepts the start of the drag
                break;
            case DragEvent.ACTION_DROP:
                // Clears the cell and its neighbours, counting the non-empty ones
                if (board.cells.get(position).value != 0) board.pendingMoves++;
                board.cells.get(position).setValue(0);
                if (position % 9 > 0) {
                    if (board.cells.get(position-1).value != 0) board.pendingMoves++;
                    board.cells.get(position-1).setValue(0);
                }
                if (position >= 9) {
                    if (board.cells.get(position-9).value != 0) board.pendingMoves++;
                    board.cells.get(position-9).setValue(0);
                }
                if (position % 9 > 0 && position >= 9) {
                    if (board.cells.get(position-10).value != 0) board.pendingMoves++;
                    board.cells.get(position-10).setValue(0);
                }
                // For example, three non-empty cells cleared give 3 * 10 = 30.
                board.host.addAndUpdateTime(board.pendingMoves * 10);
                // Reset so the next drop counts from zero.
                board.pendingMoves = 0;
                board.notifyDataSetChanged();
                break;
            default:
                return false;
        }
        return true;
    }
}
