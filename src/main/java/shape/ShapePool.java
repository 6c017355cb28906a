package shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A pool of shapes to deal from: () is the regular tray set, (tier) the burn shapes of a
 * hero tier (0 to 2), bigger per tier. Rows are separated by '/', a row's characters are x.
 */
public class ShapePool {
    static final String[] TRAY_SHAPES = {"1", "11", "1/1", "111", "1/1/1", "1111", "1/1/1/1",
            "11111", "1/1/1/1/1", "11/11", "111/111/111", "11/1", "11/01", "1/11", "01/11",
            "1/1/11", "01/01/11", "11/1/1", "11/01/01", "111/1", "111/001", "1/111", "001/111",
            "111/010", "010/111", "1/11/1", "01/11/01", "011/110", "110/011", "1/11/01", "01/11/1",
            "010/111/010", "111/1/1", "111/001/001", "1/1/111", "001/001/111"};
    static final String[][] BURN_SHAPES = {{"11/11", "010/111/010"},
            {"111/111/111", "0110/1111/1111/0110"},
            {"1111/1111/1111/1111", "01110/11111/11111/11111/01110"}};

    public final Random random = new Random();
    public final List<GameBoardCell> shapes = new ArrayList<>();

    public ShapePool() {
        for (String s : TRAY_SHAPES) shapes.add(shape(s));
    }

    public ShapePool(int tier) {
        for (String s : BURN_SHAPES[Math.max(0, Math.min(2, tier))]) shapes.add(shape(s));
    }

    static GameBoardCell shape(String rows) {
        GameBoardCell cell = new GameBoardCell();
        String[] r = rows.split("/");
        for (int y = 0; y < r.length; y++) {
            for (int x = 0; x < r[y].length(); x++) {
                cell.setValue(x, y, r[y].charAt(x) - '0');
            }
        }
        return cell;
    }
}
