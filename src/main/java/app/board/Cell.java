package app.board;

import java.util.HashMap;
import java.util.Map;

/**
 * A cell with value 0 is empty. The icon maps only have keys 1 to 9, so a lookup for 0 finds
 * nothing.
 */
public class Cell {
    public int value;
    public boolean selected;
    public boolean merging;
    public boolean hintShown;
    public Map<Integer, Integer> valueIcons;
    public Map<Integer, Integer> selectedIcons;
    public Map<Integer, Integer> hintIcons;
    public Map<Integer, Integer> mergeIcons;

    public Cell(int value) {
        this.value = value;
        // Drawable resource ids per cell value
        valueIcons= new HashMap<>();
        valueIcons.put(1, 2131230914);
        valueIcons.put(2, 2131230915);
        valueIcons.put(3, 2131230916);
        valueIcons.put(4, 2131230917);
        valueIcons.put(5, 2131230918);
        valueIcons.put(6, 2131230919);
        valueIcons.put(7, 2131230920);
        valueIcons.put(8, 2131230921);
        valueIcons.put(9, 2131230922);
        selectedIcons = new HashMap<>();
        selectedIcons.put(1, 2131230905);
        selectedIcons.put(2, 2131230906);
        selectedIcons.put(3, 2131230907);
        selectedIcons.put(4, 2131230908);
        selectedIcons.put(5, 2131230909);
        selectedIcons.put(6, 2131230910);
        selectedIcons.put(7, 2131230911);
        selectedIcons.put(8, 2131230912);
        selectedIcons.put(9, 2131230913);
        hintIcons = new HashMap<>();
        hintIcons.put(1, 2131230896);
        hintIcons.put(2, 2131230897);
        hintIcons.put(3, 2131230898);
        hintIcons.put(4, 2131230899);
        hintIcons.put(5, 2131230900);
        hintIcons.put(6, 2131230901);
        hintIcons.put(7, 2131230902);
        hintIcons.put(8, 2131230903);
        hintIcons.put(9, 2131230904);
        mergeIcons = new HashMap<>();
        mergeIcons.put(1, 2131230896);
        mergeIcons.put(2, 2131230897);
        mergeIcons.put(3, 2131230898);
        mergeIcons.put(4, 2131230899);
        mergeIcons.put(5, 2131230900);
        mergeIcons.put(6, 2131230901);
        mergeIcons.put(7, 2131230902);
        mergeIcons.put(8, 2131230903);
        mergeIcons.put(9, 2131230904);
    }

    /**
     * Emptying a cell also drops its selection, so an empty cell is never drawn as selected. The
     * hint and merge flags are left unchanged.
     */
    public void setValue(int value) {
        this.value = value;
        if (value == 0) {
            selected = false;
        }
    }
}
