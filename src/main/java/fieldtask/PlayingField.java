/*
 * Holds a grid of integer cells and answers placement and completion questions about its 9x9
 * region. canPlace tests whether a figure fits at a position before any cells are written, getCell
 * and setCell read and write single cells by [x][y], and findCompleteLines and findCompleteSectors
 * scan the grid for full rows, columns and 3x3 blocks. The scanning methods and canPlace assume
 * indices 0 to 8 exist on both axes.
 */
package fieldtask;


import effects.EffectPlayer;

import grid.GridPoint;

import shape.GameBoardCell;

import logging.Logger;

import java.util.List;

public class PlayingField {
    /**
     * Indexed as cells[x][y]; zero means empty to the completion checks, and the constructor
     * leaves every cell zero.
     */
    public final int[][] cells;
    public boolean finished = false;
    public BoardListener listener;
    public EffectPlayer handler;
    public GridPoint position;
    public int size;

    // Every filled cell of the figure must land on a free cell inside the 9x9 board.
    public boolean canPlace(GameBoardCell figure, GridPoint position) {
        // Iterates the figure's bounding box and skips unoccupied positions, so a figure with no
        // occupied cells always fits.
        for (int i = figure.minX(); i <= figure.maxX(); i++) {
            for (int i2 = figure.minY(); i2 <= figure.maxY(); i2++) {
                if (figure.occupies(i, i2)) {
                    // Offsets are taken from the figure's minimum corner, so that corner lands on
                    // position; for example minX 1, cell x 2 and position.x 4 give targetX 5.
                    int targetX = (i + position.x) - figure.minX();
                    int targetY = (i2 + position.y) - figure.minY();
                    // Bounds are tested before getCell and the || short-circuits, so an off-board
                    // target returns false instead of indexing outside the array; only a cell
                    // equal to 1 counts as blocked here.
                    if (targetX < 0 || targetX >= 9 || targetY < 0 || targetY >= 9 || getCell(targetX, targetY) == 1) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Collects the indices of fully occupied lines along each axis.
    public CompleteLines findCompleteLines() {
        // Both loops count upward, so each list comes out in ascending order, and one index can
        // appear in both lists.
        CompleteLines lines = new CompleteLines();
        // This loop fixes the second index and scans the first, so lines.columns gets each y whose nine
        // cells are all nonzero.
        for (int i = 0; i < 9; i++) {
            boolean full = true;
            for (int i2 = 0; i2 < 9; i2++) {
                if (getCell(i2, i) == 0) {
                    full = false;
                }
            }
            if (full) {
                lines.columns.add(i);
            }
        }
        // This loop fixes the first index and scans the second, so lines.rows gets each full x.
        for (int i3 = 0; i3 < 9; i3++) {
            boolean full2 = true;
            for (int i4 = 0; i4 < 9; i4++) {
                if (this.cells[i3][i4] == 0) {
                    full2 = false;
                }
            }
            if (full2) {
                lines.rows.add(i3);
            }
        }
        return lines;
    }

    /**
     * No bounds check; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public int getCell(int x, int y) {
        return this.cells[x][y];
    }

    /**
     * Writes any value unchecked; only 1 blocks canPlace, while any nonzero value counts as filled
     * for the scans.
     */
    public void setCell(int x, int y, int cell) {
        this.cells[x][y] = cell;
    }

    /**
     * Allocates a size-by-size grid of zeros; the 9-based methods need size of at least 9 to avoid
     * out-of-range reads.
     */
    public PlayingField(int size) {
        this.cells = new int[size][size];
    }

    // Collects the numbers (1 to 9) of the fully occupied 3x3 sectors.
    public ScoreTable findCompleteSectors() {
        // Sectors run across by the first index, then down by the second: sector = 3 * (y / 3) + x
        // / 3 + 1, so cell (4, 7) is in sector 3 * 2 + 1 + 1 = 8.
        ScoreTable scoreTable = new ScoreTable(0);
        boolean full1 = true;
        for (int i = 0; i < 3; i++) {
            for (int i2 = 0; i2 < 3; i2++) {
                if (getCell(i, i2) == 0) {
                    full1 = false;
                }
            }
        }
        Logger.tree.log("result Sector 1 = %s", full1);
        if (full1) {
            ((List) scoreTable.names).add(1);
        }
        boolean full2 = true;
        for (int i3 = 3; i3 < 6; i3++) {
            for (int i4 = 0; i4 < 3; i4++) {
                if (getCell(i3, i4) == 0) {
                    full2 = false;
                }
            }
        }
        Logger.tree.log("result Sector 2 = %s", full2);
        if (full2) {
            ((List) scoreTable.names).add(2);
        }
        boolean full3 = true;
        for (int i5 = 6; i5 < 9; i5++) {
            for (int i6 = 0; i6 < 3; i6++) {
                if (getCell(i5, i6) == 0) {
                    full3 = false;
                }
            }
        }
        Logger.tree.log("result Sector 3 = %s", full3);
        if (full3) {
            ((List) scoreTable.names).add(3);
        }
        boolean full4 = true;
        for (int i7 = 0; i7 < 3; i7++) {
            for (int i8 = 3; i8 < 6; i8++) {
                if (getCell(i7, i8) == 0) {
                    full4 = false;
                }
            }
        }
        Logger.tree.log("result Sector 4 = %s", full4);
        if (full4) {
            ((List) scoreTable.names).add(4);
        }
        boolean full5 = true;
        for (int i9 = 3; i9 < 6; i9++) {
            for (int i10 = 3; i10 < 6; i10++) {
                if (getCell(i9, i10) == 0) {
                    full5 = false;
                }
            }
        }
        Logger.tree.log("result Sector 5 = %s", full5);
        if (full5) {
            ((List) scoreTable.names).add(5);
        }
        boolean full6 = true;
        for (int i11 = 6; i11 < 9; i11++) {
            for (int i12 = 3; i12 < 6; i12++) {
                if (getCell(i11, i12) == 0) {
                    full6 = false;
                }
            }
        }
        Logger.tree.log("result Sector 6 = %s", full6);
        if (full6) {
            ((List) scoreTable.names).add(6);
        }
        boolean full7 = true;
        for (int i13 = 0; i13 < 3; i13++) {
            for (int i14 = 6; i14 < 9; i14++) {
                if (getCell(i13, i14) == 0) {
                    full7 = false;
                }
            }
        }
        Logger.tree.log("result Sector 7 = %s", full7);
        if (full7) {
            ((List) scoreTable.names).add(7);
        }
        boolean full8 = true;
        for (int i15 = 3; i15 < 6; i15++) {
            for (int i16 = 6; i16 < 9; i16++) {
                if (getCell(i15, i16) == 0) {
                    full8 = false;
                }
            }
        }
        Logger.tree.log("result Sector 8 = %s", full8);
        if (full8) {
            ((List) scoreTable.names).add(8);
        }
        boolean full9 = true;
        for (int i17 = 6; i17 < 9; i17++) {
            for (int i18 = 6; i18 < 9; i18++) {
                if (getCell(i17, i18) == 0) {
                    full9 = false;
                }
            }
        }
        Logger.tree.log("result Sector 9 = %s", full9);
        if (full9) {
            ((List) scoreTable.names).add(9);
        }
        // Sectors are checked 1 through 9 in order, so names lists full sectors ascending.
        return scoreTable;
    }
}
