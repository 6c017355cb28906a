package tray;

import settings.GameData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's tray slots: 1, 2, 3, the box (-1) and the burn tray (4).
 */
public class TraySlots {
    public final Map<Integer, GameShapeEntry> entries = new LinkedHashMap<>();

    public TraySlots() {
        for (int id : new int[]{1, 2, 3, -1, 4}) {
            entries.put(id, new GameShapeEntry(id));
        }
    }

    public GameShapeEntry getTray(int id) {
        return entries.get(id);
    }

    // A shape may be parked in an empty box.
    public boolean isBoxEmpty() {
        return getTray(-1).shape == null;
    }

    public boolean isBoxFull() {
        return getTray(-1).shape != null;
    }

    public boolean allTraysEmpty() {
        return getTray(1).shape == null && getTray(2).shape == null && getTray(3).shape == null;
    }

    // Restores every slot from the saved regular game.
    public void loadSavedTrays() {
        for (GameShapeEntry e : entries.values()) {
            e.setShape(((GameData) e.session.data).loadGameShape(e.id));
        }
    }
}
