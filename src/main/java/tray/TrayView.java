/*
 * Custom view for one tray slot: the setters store state and redraw, onDraw paints the shape
 * centred in grey or the block colour, and startDrag begins a system drag. cols, rows and
 * drawShape use the bounding box of occupied cells, so a shape's offset inside the 5x5 grid
 * doesn't matter.
 */
package tray;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.ralsania.R;

import shape.GameBoardCell;

/**
 * Shows the shape of one slot, grey when it fits nowhere, and starts dragging it.
 */
public class TrayView extends View {
    public GameBoardCell shape;
    public boolean grey;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameShape(GameBoardCell shape) {
        this.shape = shape;
        invalidate();
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) return;
        // The side fits a full 5x5 grid into the shorter side, so every shape keeps the same cell
        // size.
        float cell = Math.min(getWidth(), getHeight()) / 5f;
        paint.setColor(ContextCompat.getColor(getContext(), grey ? R.color.tray_grey : R.color.block));
        // Centring example: a 200x100 view gives cell 20; the shape 111 has 3 columns and 1 row,
        // so it starts at left 70 and top 40.
        drawShape(canvas, shape, cell, (getWidth() - cell * cols(shape)) / 2, (getHeight() - cell * rows(shape)) / 2, paint);
    }

    /**
     * Drags the slot's shape; the shadow shows it at the board's cell size, held at its centre.
     */
    public boolean startDrag(GameShapeEntry entry, float cellSize) {
        final GameBoardCell dragged = entry.shape;
        if (dragged == null) return false;
        // A copy, so the shadow is always in the block colour even when the tray is grey.
        final Paint shadowPaint = new Paint(paint);
        shadowPaint.setColor(ContextCompat.getColor(getContext(), R.color.block));
        DragShadowBuilder shadow = new DragShadowBuilder(this) {
            @Override
            public void onProvideShadowMetrics(Point size, Point touch) {
                size.set((int) (cellSize * cols(dragged)), (int) (cellSize * rows(dragged)));
                touch.set(size.x / 2, size.y / 2);
            }

            @Override
            public void onDrawShadow(Canvas canvas) {
                drawShape(canvas, dragged, cellSize, 0, 0, shadowPaint);
            }
        };
        // The slot id travels as plain text in the clip data and the entry itself as the drag's
        // local state.
        return startDragAndDrop(ClipData.newPlainText("tray", String.valueOf(entry.id)), shadow, entry, 0);
    }

    public static int cols(GameBoardCell s) {
        return s.maxX() - s.minX() + 1;
    }

    public static int rows(GameBoardCell s) {
        return s.maxY() - s.minY() + 1;
    }

    static void drawShape(Canvas canvas, GameBoardCell s, float cell, float left, float top, Paint paint) {
        for (int x = s.minX(); x <= s.maxX(); x++) {
            for (int y = s.minY(); y <= s.maxY(); y++) {
                if (s.occupies(x, y)) {
                    float l = left + (x - s.minX()) * cell, t = top + (y - s.minY()) * cell;
                    // The 1 pixel inset on each side leaves a 2 pixel gap between neighbouring
                    // cells.
                    canvas.drawRect(l + 1, t + 1, l + cell - 1, t + cell - 1, paint);
                }
            }
        }
    }
}
