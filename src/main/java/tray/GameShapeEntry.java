package tray;

import effects.EffectPlayer;
import shape.GameBoardCell;

/**
 * One slot: trays 1 to 3, the box (-1) or the burn tray (4).
 */
public class GameShapeEntry {
    public final int id;
    public GameBoardCell shape;
    public TrayView shapeView;
    public EffectPlayer session;

    public GameShapeEntry(int id) {
        this.id = id;
    }

    public void setShape(GameBoardCell shape) {
        this.shape = shape;
        if (shapeView != null) {
            shapeView.setGameShape(shape);
        }
    }
}
