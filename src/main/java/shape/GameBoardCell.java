package shape;

/**
 * One shape on a 5x5 grid, indexed [x][y]. A cell is part of the shape when its value is not 0.
 * Shapes are shared between trays, so they are only written while being built.
 */
public class GameBoardCell {
    public final int[][] values = new int[5][5];

    public int getValue(int x, int y) {
        return values[x][y];
    }

    public void setValue(int x, int y, int value) {
        values[x][y] = value;
    }

    public boolean occupies(int x, int y) {
        return values[x][y] != 0;
    }

    // The bounds are taken over occupied cells; an empty shape gives min > max.
    public int minX() {
        for (int x = 0; x < 5; x++) for (int y = 0; y < 5; y++) if (occupies(x, y)) return x;
        return 5;
    }

    public int maxX() {
        for (int x = 4; x >= 0; x--) for (int y = 0; y < 5; y++) if (occupies(x, y)) return x;
        return -1;
    }

    public int minY() {
        for (int y = 0; y < 5; y++) for (int x = 0; x < 5; x++) if (occupies(x, y)) return y;
        return 5;
    }

    public int maxY() {
        for (int y = 4; y >= 0; y--) for (int x = 0; x < 5; x++) if (occupies(x, y)) return y;
        return -1;
    }
}
