package grid;

/**
 * The board cell where a shape's (minX, minY) corner lands.
 */
public class GridPoint {
    public final int x;
    public final int y;

    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
