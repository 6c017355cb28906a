/*
 * Holds one board square: a value where 0 means empty and 1 to 9 pick an image, plus selected,
 * hint and merge flags. BoardAdapter reads these flags at bind time to choose between the
 * per-value drawable maps. BoardAdapter clears the hint and merge flags after drawing, while
 * setValue clears the selection when a cell is emptied.
 */
package app.board;

import com.valledex.ralsania.R;

import java.util.HashMap;
import java.util.Map;

public class Cell {
    /**
     * 0 hides the tile's image; 1 to 9 are the keys of every icon map, and no map has an entry for
     * 0.
     */
    public int value;
    public boolean selected;
    public boolean merging;
    public boolean hintShown;
    /**
     * Each Cell builds its own four maps keyed 1 to 9; a value outside that range gives null from
     * get.
     */
    public Map<Integer, Integer> valueIcons;
    public Map<Integer, Integer> selectedIcons;
    public Map<Integer, Integer> hintIcons;
    /**
     * Holds the same hint drawables as hintIcons; BoardAdapter reads hintIcons for merging cells.
     */
    public Map<Integer, Integer> mergeIcons;

    public Cell(int value) {
        this.value = value;
        // Drawable resource ids per cell value
        valueIcons= new HashMap<>();
        valueIcons.put(1, R.drawable.nums_cell_1);
        valueIcons.put(2, R.drawable.nums_cell_2);
        valueIcons.put(3, R.drawable.nums_cell_3);
        valueIcons.put(4, R.drawable.nums_cell_4);
        valueIcons.put(5, R.drawable.nums_cell_5);
        valueIcons.put(6, R.drawable.nums_cell_6);
        valueIcons.put(7, R.drawable.nums_cell_7);
        valueIcons.put(8, R.drawable.nums_cell_8);
        valueIcons.put(9, R.drawable.nums_cell_9);
        selectedIcons = new HashMap<>();
        selectedIcons.put(1, R.drawable.nums_cell_selected_1);
        selectedIcons.put(2, R.drawable.nums_cell_selected_2);
        selectedIcons.put(3, R.drawable.nums_cell_selected_3);
        selectedIcons.put(4, R.drawable.nums_cell_selected_4);
        selectedIcons.put(5, R.drawable.nums_cell_selected_5);
        selectedIcons.put(6, R.drawable.nums_cell_selected_6);
        selectedIcons.put(7, R.drawable.nums_cell_selected_7);
        selectedIcons.put(8, R.drawable.nums_cell_selected_8);
        selectedIcons.put(9, R.drawable.nums_cell_selected_9);
        hintIcons = new HashMap<>();
        hintIcons.put(1, R.drawable.nums_cell_hint_1);
        hintIcons.put(2, R.drawable.nums_cell_hint_2);
        hintIcons.put(3, R.drawable.nums_cell_hint_3);
        hintIcons.put(4, R.drawable.nums_cell_hint_4);
        hintIcons.put(5, R.drawable.nums_cell_hint_5);
        hintIcons.put(6, R.drawable.nums_cell_hint_6);
        hintIcons.put(7, R.drawable.nums_cell_hint_7);
        hintIcons.put(8, R.drawable.nums_cell_hint_8);
        hintIcons.put(9, R.drawable.nums_cell_hint_9);
        mergeIcons = new HashMap<>();
        mergeIcons.put(1, R.drawable.nums_cell_hint_1);
        mergeIcons.put(2, R.drawable.nums_cell_hint_2);
        mergeIcons.put(3, R.drawable.nums_cell_hint_3);
        mergeIcons.put(4, R.drawable.nums_cell_hint_4);
        mergeIcons.put(5, R.drawable.nums_cell_hint_5);
        mergeIcons.put(6, R.drawable.nums_cell_hint_6);
        mergeIcons.put(7, R.drawable.nums_cell_hint_7);
        mergeIcons.put(8, R.drawable.nums_cell_hint_8);
        mergeIcons.put(9, R.drawable.nums_cell_hint_9);
    }

    public void setValue(int value) {
        this.value = value;
        // Emptying a cell drops its selection, and other values leave selected as it was. merging
        // and hintShown are never touched here.
        if (value == 0) {
            selected = false;
        }
    }
}
