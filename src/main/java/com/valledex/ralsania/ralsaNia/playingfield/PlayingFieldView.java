/*
 * A square custom view that paints the board from a PlayingField and acts as the presenter's
 * BoardListener. showResult and onReset each post a chain of tasks 25 ms apart that set
 * animationFrame or stage; each setter invalidates the view, so onDraw repaints the affected cells
 * with a lower alpha. onReset sets busy, which GameFragment reads to refuse drags. cellSize and
 * toGridPoint map drag coordinates onto the 9 by 9 grid.
 */
package com.valledex.ralsania.ralsaNia.playingfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fieldtask.CompleteLines;
import androidx.core.content.ContextCompat;

import com.valledex.ralsania.R;

import fieldtask.BoardListener;
import fieldtask.FieldViewTask;
import fieldtask.PlayingField;
import fieldtask.PlayingFieldTask;
import fieldtask.ScoreTable;
import grid.GridPoint;
import shape.GameBoardCell;
import tray.TrayView;

/**
 * Draws the 9x9 board (x as column, y as row): 1 a block, 2 the drop preview, 4 a block the drop
 * would clear. Runs the clear animation (frames 30..53) and the board wipe (stages 30..53).
 */
public class PlayingFieldView extends View implements BoardListener {
    // The posting orders that make FieldViewTask and PlayingFieldTask yield frames 30, 31, ... 53.
    static final int[] FRAME_ORDER = {12, 5, 8, 21, 9, 22, 10, 23, 11, 24, 0, 13, 1, 14, 2, 15, 3, 16, 4, 17, 18, 6, 19, 7};
    static final int[] STAGE_ORDER = {0, 18, 21, 9, 22, 10, 23, 11, 24, 12, 13, 1, 14, 2, 15, 3, 16, 4, 17, 5, 6, 19, 7, 20};
    /**
     * Each chain posts 24 tasks at 0 to 575 ms, then a final task at 600 ms.
     */
    static final long STEP_MS = 25;

    public PlayingField board;
    public CompleteLines animatedLines;
    public ScoreTable animatedSectors;
    public boolean busy;
    public int animationFrame;
    public int stage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayingFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationFrame(int frame) {
        animationFrame = frame;
        invalidate();
    }

    public void setStage(int stage) {
        this.stage = stage;
        invalidate();
    }

    @Override
    public void onFinish() {
        invalidate();
    }

    @Override
    public void onReset() {
        // Set first, so no drag can start during the wipe.
        busy = true;
        for (int k = 0; k < STAGE_ORDER.length; k++) {
            postDelayed(new PlayingFieldTask(this, STAGE_ORDER[k]), STEP_MS * k);
        }
        // The closing task, with value 8, is posted one step after the last staged task.
        postDelayed(new PlayingFieldTask(this, 8), STEP_MS * STAGE_ORDER.length);
    }

    @Override
    public void setPlayingField(PlayingField field) {
        board = field;
        invalidate();
    }

    @Override
    public void showResult(CompleteLines lineSectors, ScoreTable result) {
        animatedLines = lineSectors;
        animatedSectors = result;
        // Chain k is posted k steps late, so the entries of FRAME_ORDER run in array order.
        for (int k = 0; k < FRAME_ORDER.length; k++) {
            postDelayed(new FieldViewTask(this, FRAME_ORDER[k]), STEP_MS * k);
        }
        postDelayed(new FieldViewTask(this, 20), STEP_MS * FRAME_ORDER.length);
    }

    public float cellSize() {
        // The board fills the shorter side; for example, 900 by 1000 px gives 100 px cells.
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    /**
     * The cell under the min corner of a shape dragged to (x, y), held at its centre as the drag
     * shadow does.
     */
    public GridPoint toGridPoint(GameBoardCell shape, float x, float y) {
        float cell = cellSize();
        // Subtracts half the shape's width and height in cells, then rounds. For example, with 100
        // px cells and a shape 3 columns wide and 2 rows high, a drop at (450, 320) gives
        // round(3.0) = 3 and round(2.2) = 2, so the point is (3, 2).
        return new GridPoint(Math.round(x / cell - TrayView.cols(shape) / 2f), Math.round(y / cell - TrayView.rows(shape) / 2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shrinks the measured size to a square of the shorter side, so cellSize divides evenly in
        // both directions.
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (board == null) return;
        float cell = cellSize();
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                // The 3 by 3 sectors alternate colours like a checkerboard: sector (0, 0) uses
                // board_cell and sector (1, 0) uses board_sector.
                int colour = (x / 3 + y / 3) % 2 == 0 ? R.color.board_cell : R.color.board_sector;
                int alpha = 255;
                switch (board.getCell(x, y)) {
                    case 1:
                        colour = R.color.block;
                        break;
                    case 2:
                        colour = R.color.block_preview;
                        break;
                    case 4:
                        colour = R.color.block_clear;
                        break;
                }
                if (board.getCell(x, y) == 1 && stage != 0) {
                    // Multiplying before dividing keeps integer precision: stage 30 gives 255,
                    // stage 41 gives 133 and stage 53 gives 0.
                    alpha = 255 * (53 - stage) / 23; // the wipe fades the blocks out
                } else if (animationFrame != 0 && isClearing(x, y)) {
                    colour = R.color.block_clear;
                    alpha = 255 * (53 - animationFrame) / 23;
                }
                paint.setColor(ContextCompat.getColor(getContext(), colour));
                paint.setAlpha(alpha);
                canvas.drawRect(x * cell + 1, y * cell + 1, (x + 1) * cell - 1, (y + 1) * cell - 1, paint);
            }
        }
        if (board.finished) {
            // A finished board is dimmed over its whole area after the cells are drawn.
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.game_over_dim));
        }
    }

    private boolean isClearing(int x, int y) {
        // A cell counts as clearing when its x is in animatedLines.rows or its y is in
        // animatedLines.columns.
        if (animatedLines != null && (animatedLines.rows.contains(x) || animatedLines.columns.contains(y))) return true;
        // Sectors are numbered 1 to 9 row by row; for example, x=4, y=7 gives 3*2 + 1 + 1 = 8.
        return animatedSectors != null && animatedSectors.names.contains(3 * (y / 3) + x / 3 + 1);
    }
}
