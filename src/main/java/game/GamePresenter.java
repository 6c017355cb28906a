/*
 * Runs one game of a 9x9 block puzzle: shapes dealt into three trays are dropped onto the board,
 * and completed rows, columns and 3x3 sectors are cleared and scored. Coins are also awarded at
 * score steps. GameView supplies the board and tray views and receives score, toast and event
 * updates. A single EffectPlayer is shared by the board handler, every tray entry and this
 * presenter, and through its data they all reach the same GameData store. initBoard attaches
 * board.listener and each tray's shapeView, so it must run before anything that uses them;
 * startGame, loadGame and reloadGame restore state from the store, and saveState writes it back.
 * During play, onDrag paints a drop preview into the board cells and placePiece commits a drop,
 * then re-checks which trays can still be played and whether the game is over.
 */
package game;

import android.content.Context;
import android.view.DragEvent;
import android.widget.Toast;


import com.valledex.ralsania.R;

import logging.Logger;

import effects.EffectPlayer;

import fieldtask.CompleteLines;
import fieldtask.PlayingField;
import fieldtask.ScoreTable;

import grid.GridPoint;

import vibration.VibrationManager;

import shape.GameBoardCell;
import shape.ShapePool;
import tray.GameShapeEntry;
import tray.TraySlots;

import settings.GameData;

public class GamePresenter {

    public final GameView view;
    public final Context context;
    /**
     * Every loop in this class hard-codes 9 and the 3-cell sector bounds, so changing this size
     * alone would leave them out of step with the board.
     */
    public final PlayingField board = new PlayingField(9);
    public final TraySlots trays = new TraySlots();
    /**
     * Used here only to call playEffect, with a value chosen from the clear multiplier band.
     */
    public final VibrationManager sound;
    /**
     * Set in the constructor from the session's data, not from the constructor argument.
     */
    public final GameData store;
    /**
     * The same EffectPlayer is given to the board handler and to each tray entry, so all of them
     * read and write one data object and one delta.
     */
    public EffectPlayer session;
    public int score;
    public int highScore;
    public int gold;
    /**
     * Score at which the last coin award was counted; an award fires once the score is at least
     * 500 above it, and each award raises it by 500.
     */
    public int nextGoldScore;
    public boolean gameOver = false;
    /**
     * When true, placePiece grants no score-step coins.
     */
    public boolean bonusEnabled;
    /**
     * Pool that refillTrays deals from.
     */
    public ShapePool trayPieces;
    public ShapePool shapeStock;

    /**
     * Wires the shared session into the board handler and each tray entry; no views are attached
     * yet, which is left to initBoard.
     */
    public GamePresenter(GameView view, GameData store, Context context, boolean isBonusEnabled) {
        this.view = view;
        this.context = context;
        this.bonusEnabled = isBonusEnabled;
        this.sound = VibrationManager.getInstance();
        this.session = new EffectPlayer(store, view);
        this.board.handler = this.session;
        for (GameShapeEntry shapePanel : this.trays.entries.values()) {
            shapePanel.session = this.session;
        }
        // The store parameter reaches this field only through the EffectPlayer's data, cast to
        // GameData.
        this.store = (GameData) this.session.data;
    }

    /**
     * Picks one outcome from the four playable slots: end the game when nothing fits and the box
     * is occupied, reopen the board after a clear when hasLines is true, or prompt the player to
     * drag a shape into the box when nothing fits and the box is empty.
     */
    public void refreshBoardState(boolean hasLines) {
        // All four checks run up front instead of inside the condition, so isTrayBlocked's greying
        // side effect reaches every tray even when an earlier one is playable.
        final boolean tray1 = isTrayBlocked(1);
        final boolean tray2 = isTrayBlocked(2);
        final boolean tray3 = isTrayBlocked(3);
        final boolean tray_4 = isTrayBlocked(-1);
        // The box (-1) is tested with the others. The game ends only when none of the four can be
        // placed and isBoxEmpty() is false.
        if (tray1 && tray2 && tray3 && tray_4 && !trays.isBoxEmpty()) {
            setGameOver();
        } else if (hasLines) {
            // A clear can make shapes fit again, so the board is marked unfinished and gameOver is
            // lifted; the delta and multiplier sent are both 0.
            board.finished = false;
            board.listener.onFinish();
            gameOver = false;
            view.updateScores(score, gold, 0, gameOver, 0, highScore);
        } else if (tray1 && tray2 && tray3 && tray_4 && trays.isBoxEmpty()) {
            view.showToast(context.getString(R.string.popUpDragToBox), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fresh start from the store. It attaches views, loads score, high score and coins, then the
     * saved field, the trays and the gold threshold. initBoard comes first because it sets
     * board.listener, which the onFinish and onReset calls below depend on.
     */
    public void startGame() {
        initBoard();
        loadScores();
        this.gold = ((GameData) this.session.data).getCurrentCoins();
        this.view.updateScores(this.score, this.gold, this.session.getDelta(), gameOver, 0, this.highScore);
        ((GameData) this.board.handler.data).loadPlayingField(board);
        this.board.listener.onFinish();
        this.trays.loadSavedTrays();
        this.nextGoldScore = this.store.getScoreToUpdateGold();
        board.listener.onReset();
        this.view.updateScoreLabels(this.score, this.highScore);
    }

    /**
     * Commits a drop of payload from tray fromTrayId, with the shape's bounding-box corner at dst.
     * With fromBox set, a tray shape is moved into the box instead. Tray 4 burns cells and any
     * other tray places its shape. A rejected move throws IllegalPlacementException before any
     * cell or tray has been changed.
     */
    public void placePiece(boolean fromBox, int fromTrayId, GameBoardCell payload, GridPoint dst) {
        // After game over only the burn tray can still act, because a burn may reopen the board.
        if (gameOver && fromTrayId != 4) return;
        boolean moreFit = true;
        if (fromBox) {
            // moves the tray's shape into the box (-1); the burn tray (4) and the box itself cannot be moved
            if (fromTrayId != -1 && fromTrayId != 4 && trays.isBoxEmpty()) {
                final GameShapeEntry entry = trays.getTray(fromTrayId);
                trays.getTray(-1).setShape(entry.shape);
                entry.setShape(null);
            } else {
                moreFit = false;
            }
        } else {
            // Kept so deltaScore reports only what this one drop added.
            final int oldScore = this.score;
            if (fromTrayId == 4) {
                final int exXLow = payload.minX();
                final int exXHigh = payload.maxX();
                final int exYLow = payload.minY();
                final int exYHigh = payload.maxY();
                // the burn shape has to lie completely inside the board
                topLoop:
                for (int x = exXLow; x <= exXHigh; x++) {
                    for (int y = exYLow; y <= exYHigh; y++) {
                        if (payload.occupies(x, y)) {
                            // Shape cells are shifted so that minX and minY land on dst. For
                            // example, a shape spanning x 1..2 dropped at dst.x 4 covers columns 4
                            // and 5.
                            final int locationX = dst.x + x - exXLow;
                            final int locationY = dst.y + y - exYLow;
                            if (locationX < 0 || locationX >= 9 || locationY < 0 || locationY >= 9) {
                                moreFit = false;
                                break topLoop;
                            }
                        }
                    }
                }
                if (moreFit) {
                    // Burning is refused with a toast when no cell holds 1, and in that case no
                    // board cell is changed.
                    boolean nothingToBurn = true;
                    scan:
                    for (int i = 0; i < 9; i++) {
                        for (int j = 0; j < 9; j++) {
                            if (board.getCell(i, j) == 1) {
                                nothingToBurn = false;
                                break scan;
                            }
                        }
                    }
                    if (nothingToBurn) {
                        Toast.makeText(context, context.getString(R.string.popUpNothingToBurn), Toast.LENGTH_SHORT).show();
                    } else {
                        for (int x = exXLow; x <= exXHigh; x++) {
                            for (int y = exYLow; y <= exYHigh; y++) {
                                if (payload.occupies(x, y)) {
                                    final int locationX = dst.x + x - exXLow;
                                    final int locationY = dst.y + y - exYLow;
                                    // The first pass already proved every target cell lies on the
                                    // board, so only the lower bound is rechecked here.
                                    if (locationX >= 0 && locationY >= 0) {
                                        // A burned cell becomes 0 whatever value it held.
                                        board.setCell(locationX, locationY, 0);
                                    }
                                }
                            }
                        }
                        board.listener.onFinish();
                        view.onLinesCleared();
                        // Passing true lets refreshBoardState lift game over, since the burn may
                        // have opened space.
                        refreshBoardState(true);
                    }
                    trays.getTray(fromTrayId).setShape(null);
                }
            } else {
                // canPlace alone decides legality; nothing below checks for overlaps again.
                moreFit = board.canPlace(payload, dst);
                if (moreFit) {
                    final int exXLow = payload.minX();
                    final int exXHigh = payload.maxX();
                    final int exYLow = payload.minY();
                    final int exYHigh = payload.maxY();
                    for (int x = exXLow; x <= exXHigh; x++) {
                        for (int y = exYLow; y <= exYHigh; y++) {
                            if (payload.occupies(x, y)) {
                                // Each cell takes the shape's own value rather than a fixed 1.
                                board.setCell(dst.x + x - exXLow, dst.y + y - exYLow, payload.getValue(x, y));
                            }
                        }
                    }
                    board.listener.onFinish();
                    // The tray is emptied before anything is cleared, so the later allTraysEmpty
                    // and isTrayBlocked checks see it as used.
                    trays.getTray(fromTrayId).setShape(null);
                    // Both sets are found with the new piece in place and before any cell is
                    // cleared, so a row and a sector completed by the same drop are both cleared.
                    final CompleteLines lines = board.findCompleteLines();
                    final ScoreTable sectors = board.findCompleteSectors();
                    // clears completed rows, columns and 3x3 sectors, counting the filled cells removed
                    board.size = 0;
                    // board.size counts distinct filled cells removed. A cell shared by a row and
                    // a column is zeroed in the row pass, so the column pass skips it: one full
                    // row crossing one full column counts 9 + 8 = 17.
                    for (final Integer row : lines.rows) {
                        for (int i = 0; i < 9; i++) {
                            if (board.getCell(row, i) > 0)
                                board.size++;
                            board.setCell(row, i, 0);
                        }
                    }
                    for (final Integer column : lines.columns) {
                        for (int i = 0; i < 9; i++) {
                            if (board.getCell(i, column) > 0)
                                board.size++;
                            board.setCell(i, column, 0);
                        }
                    }
                    for (final Integer name : sectors.names) {
                        // Sector names run 1 to 9 with the first coordinate changing fastest. Name
                        // n covers first-index block (n - 1) % 3 and second-index block (n - 1) /
                        // 3; for example, 6 covers first index 6..8 and second index 3..5.
                        switch (name) {
                            case 1:
                                for (int i = 0; i < 3; i++) {
                                    for (int j = 0; j < 3; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 2:
                                for (int i = 3; i < 6; i++) {
                                    for (int j = 0; j < 3; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 3:
                                for (int i = 6; i < 9; i++) {
                                    for (int j = 0; j < 3; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 4:
                                for (int i = 0; i < 3; i++) {
                                    for (int j = 3; j < 6; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 5:
                                for (int i = 3; i < 6; i++) {
                                    for (int j = 3; j < 6; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 6:
                                for (int i = 6; i < 9; i++) {
                                    for (int j = 3; j < 6; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 7:
                                for (int i = 0; i < 3; i++) {
                                    for (int j = 6; j < 9; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 8:
                                for (int i = 3; i < 6; i++) {
                                    for (int j = 6; j < 9; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                            case 9:
                                for (int i = 6; i < 9; i++) {
                                    for (int j = 6; j < 9; j++) {
                                        if (board.getCell(i, j) > 0)
                                            board.size++;
                                        board.setCell(i, j, 0);
                                    }
                                }
                                break;
                        }
                    }

                    Logger.LogTree logTree = Logger.tree;
                    logTree.log("filled blocks = %s", board.size);
                    board.listener.showResult(lines, sectors);
                    final int filledBlocks = board.size;
                    // The multiplier depends on the cells removed: up to 9 gives 1, 10 to 18 gives
                    // 1.5, 19 to 30 gives 2, and 31 or more gives 3. With 17 cells the gain is
                    // (int) (17 * 10 * 1.5) = 255; a drop that clears nothing adds 0.
                    double coff = 1;
                    if (filledBlocks > 9 && filledBlocks < 19) {
                        coff = 1.5;
                    } else if (filledBlocks > 18 && filledBlocks < 31) {
                        coff = 2;
                    } else if (filledBlocks > 30) {
                        coff = 3;
                    }
                    this.score += (int) (filledBlocks * 10 * coff);
                    // The effect value follows the band: 500 for 1.5, 750 for 2 or 3, and 50
                    // otherwise, including drops that clear nothing.
                    if (coff == 1.5) {
                        this.sound.playEffect(500);
                    } else if (coff > 1.5) {
                        this.sound.playEffect(750);
                    } else {
                        this.sound.playEffect(50);
                    }
                    final int deltaScore = this.score - oldScore;
                    // The store is written only when this drop scored.
                    if (deltaScore > 0) {
                        ((GameData) session.data).setScore(this.score);
                    }
                    this.session.setDelta(deltaScore);
                    // At most one award per drop, since the threshold moves by 500 only once. A
                    // jump from 400 to 1200 with a threshold of 0 awards once and leaves the
                    // threshold at 500, so the next normal placement awards again because 1200 -
                    // 500 >= 500.
                    if (!this.bonusEnabled && this.score - nextGoldScore >= 500) {
                        int bonusCoins = 1;
                        // Coins per award: 1 below 5000, 2 from 5000 and 5 from 10000. The same
                        // amount is added to gold.
                        if (this.score >= 10000) {
                            bonusCoins = 5;
                        } else {
                            if (this.score >= 5000) {
                                bonusCoins = 2;
                            }
                        }
                        this.gold += bonusCoins;
                        this.view.onAwardShown(bonusCoins);
                        // Only the stored coin count changes here; gold was already raised above.
                        this.awardCoins(bonusCoins);
                        this.nextGoldScore += 500;
                    }
                    view.updateScores(this.score, this.gold, deltaScore, gameOver, coff, this.highScore);
                    logTree.log("score = %s", this.score);
                }
            }
        }
        // Checked after all branches, so a rejected box move and a rejected board move reach the
        // caller the same way.
        if (!moreFit) {
            throw new IllegalPlacementException();
        }
        // Dealing happens only when allTraysEmpty reports true.
        if (trays.allTraysEmpty()) refillTrays();
        refreshBoardState(false);
        // This check is separate from game over. A full box, or trays 2 and 3 both blocked, calls
        // onNoMovesLeft even when tray 1 or the box can still be played.
        if (trays.isBoxFull() || (isTrayBlocked(2) && isTrayBlocked(3))) {
            view.onNoMovesLeft();
        }
    }

    /**
     * Shows where payload would land at dst while the drag moves, and removes the preview on any
     * other drag action. board.position remembers where the current preview was drawn.
     */
    public void onDrag(GameBoardCell payload, GridPoint dst, DragEvent ev) {
        // cell states: 1 filled, 2 drop preview, 4 filled cell that the preview would clear
        if (ev.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            // When the pointer reaches a new cell, the old preview is erased at the stored
            // position and every 4 goes back to 1. The new preview is drawn on a later location
            // event at the same dst, once position matches it.
            if (board.position != null && (board.position.x != dst.x || board.position.y != dst.y)) {
                final int exXLow = payload.minX();
                final int exXHigh = payload.maxX();
                final int exYLow = payload.minY();
                final int exYHigh = payload.maxY();
                for (int x = exXLow; x <= exXHigh; x++) {
                    for (int y = exYLow; y <= exYHigh; y++) {
                        if (payload.occupies(x, y)) {
                            final int locationX = board.position.x + x - exXLow;
                            final int locationY = board.position.y + y - exYLow;
                            if (locationX < 0 || locationX >= 9 || locationY < 0 || locationY >= 9) continue;
                            // Only preview cells are reset, so filled cells under the old
                            // footprint keep their value.
                            if (board.getCell(locationX, locationY) == 2)
                                board.setCell(locationX, locationY, 0);
                        }
                    }
                    // This refresh sits inside the column loop, so the view is refreshed once per
                    // column of the old footprint.
                    board.listener.onFinish();
                }
                for (int i = 0; i < 9; i++) {
                    for (int j = 0; j < 9; j++) {
                        if (board.getCell(i, j) == 4)
                            board.setCell(i, j, 1);
                    }
                }
                board.position = dst;
            } else if (board.canPlace(payload, dst)) {
                // Also reached when no position is stored yet. If the shape does not fit, nothing
                // is drawn and position keeps its old value.
                final int exXLow = payload.minX();
                final int exXHigh = payload.maxX();
                final int exYLow = payload.minY();
                final int exYHigh = payload.maxY();
                for (int x = exXLow; x <= exXHigh; x++) {
                    for (int y = exYLow; y <= exYHigh; y++) {
                        if (payload.occupies(x, y)) {
                            // Lines and sectors are found again after each preview cell is
                            // written. Marking only turns 1 into 4, so later passes leave cells
                            // that are already marked unchanged.
                            board.setCell(dst.x + x - exXLow, dst.y + y - exYLow, 2);
                            final CompleteLines res = board.findCompleteLines();
                            final ScoreTable block = board.findCompleteSectors();
                            for (final Integer row : res.rows) {
                                for (int i = 0; i < 9; i++) {
                                    if (board.getCell(row, i) == 1)
                                        board.setCell(row, i, 4);
                                }
                            }
                            for (final Integer column : res.columns) {
                                for (int i = 0; i < 9; i++) {
                                    if (board.getCell(i, column) == 1)
                                        board.setCell(i, column, 4);
                                }
                            }
                            // Uses the same sector numbering as placePiece.
                            for (final Integer name : block.names) {
                                switch (name) {
                                    case 1:
                                        for (int i = 0; i < 3; i++) {
                                            for (int j = 0; j < 3; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 2:
                                        for (int i = 3; i < 6; i++) {
                                            for (int j = 0; j < 3; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 3:
                                        for (int i = 6; i < 9; i++) {
                                            for (int j = 0; j < 3; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 4:
                                        for (int i = 0; i < 3; i++) {
                                            for (int j = 3; j < 6; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 5:
                                        for (int i = 3; i < 6; i++) {
                                            for (int j = 3; j < 6; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 6:
                                        for (int i = 6; i < 9; i++) {
                                            for (int j = 3; j < 6; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 7:
                                        for (int i = 0; i < 3; i++) {
                                            for (int j = 6; j < 9; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 8:
                                        for (int i = 3; i < 6; i++) {
                                            for (int j = 6; j < 9; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                    case 9:
                                        for (int i = 6; i < 9; i++) {
                                            for (int j = 6; j < 9; j++) {
                                                if (board.getCell(i, j) == 1)
                                                    board.setCell(i, j, 4);
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
                // Recorded only after a preview was drawn, so the next move knows where to erase.
                board.position = dst;
            }

        } else {
            // Any other drag action removes preview cells and unmarks the cells it would clear.
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {
                    if (board.getCell(i, j) == 2)
                        board.setCell(i, j, 0);
                    else if (board.getCell(i, j) == 4)
                        board.setCell(i, j, 1);
                }
            }
        }
        // A single repaint covers whichever branch ran.
        board.listener.onFinish();
    }

    /**
     * Binds the presenter to the current views: each tray entry gets the view for its id, and the
     * board gets the board view as its listener. Each call also builds fresh shape pools.
     */
    public void initBoard() {
        for (GameShapeEntry entry : this.trays.entries.values()) {
            entry.shapeView = view.getTrayView(entry.id);
        }
        this.board.listener = view.getBoardView();
        this.board.listener.setPlayingField(board);
        // refillTrays deals from trayPieces. shapeStock holds the burn shapes of the hero level minus one.
        this.trayPieces = new ShapePool();
        shapeStock = new ShapePool(this.store.getHeroLevel() - 1);
    }

    /**
     * Resumes a saved game, using whatever this.score already holds, for example from loadScores.
     * A negative score sets ads per day to 1 and resets the game instead of restoring it.
     */
    public void loadGame() {
        if (this.score < 0) {
            this.store.setAdsPerDay(1);
            resetGame();
        } else {
            // Unlike startGame, this restores the stored game-over flag, and
            // refreshBoardState(false) does not clear it, so a finished game reloads as finished.
            this.gameOver = ((GameData) this.session.data).isGameOver();
            this.nextGoldScore = this.store.getScoreToUpdateGold();
            this.gold = ((GameData) this.session.data).getCurrentCoins();
            this.view.updateScores(this.score, this.gold, this.session.getDelta(), gameOver, 0, this.highScore);
            ((GameData) board.handler.data).loadPlayingField(board);
            board.listener.onFinish();
            this.trays.loadSavedTrays();
            Logger.tree.log("updateGold loadGame scoreToUpdateGold = %s", nextGoldScore);
            this.refreshBoardState(false);
            this.view.updateScoreLabels(score, highScore);
        }
    }

    /**
     * Restarts a challenge. The store rebuilds the board through loadChallenge with clearLines.
     * When challenge progress is negative, new shapes are dealt; otherwise each tray entry gets
     * its saved challenge shape back.
     */
    public void reloadGame(final boolean clearLines) {
        this.gameOver = false;
        this.view.updateScores(this.score, this.gold, this.session.getDelta(), this.gameOver, 0, this.highScore);
        ((GameData) this.board.handler.data).loadChallenge(this.board, clearLines);
        this.board.listener.onFinish();
        if (((GameData) this.session.data).getProgressChallenge() < 0) {
            refillTrays();
        } else {
            for (final GameShapeEntry frag : this.trays.entries.values()) {
                // Sets the shape field and the view directly instead of going through setShape.
                frag.shape = ((GameData) frag.session.data).loadChallengeShape(frag.id);
                frag.shapeView.setGameShape(frag.shape);
            }
        }
        this.refreshBoardState(false);
    }

    /**
     * Only reads from the store; nothing reaches the view until a caller pushes the scores.
     */
    public void loadScores() {
        this.score = ((GameData) this.session.data).getScore();
        this.highScore = ((GameData) this.session.data).getHighscore();
    }

    /**
     * Greys out the tray when its shape fits nowhere on the board.
     * Returns true when the tray is empty or its shape cannot be placed.
     */
    public final boolean isTrayBlocked(int id) {
        final GameBoardCell r = trays.getTray(id).shape;
        if (r != null) {
            int exXLow, exXHigh, exYLow, exYHigh;
            boolean playable = false;
            // Tries all 81 anchors, putting the shape's bounding-box corner at (mX, mY), and stops
            // at the first one that fits.
            for (int mX = 0; mX < 9; mX++) {
                for (int mY = 0; mY < 9; mY++) {
                    boolean fits = true;
                    exXLow = r.minX();
                    exXHigh = r.maxX();
                    exYLow = r.minY();
                    exYHigh = r.maxY();
                    // The labelled block lets a single break give up on the current anchor from
                    // inside both loops.
                    topLoop:
                    {
                        for (int x = exXLow; x <= exXHigh; x++) {
                            for (int y = exYLow; y <= exYHigh; y++) {
                                if (r.occupies(x, y)) {
                                    final int locationX = mX + x - exXLow;
                                    final int locationY = mY + y - exYLow;
                                    // Here a cell blocks only when it holds 1, and any cell that
                                    // falls off the board also rejects the anchor.
                                    if (locationX < 0 || locationX >= 9 || locationY < 0 || locationY >= 9 || board.getCell(locationX, locationY) == 1) {
                                        fits = false;
                                        break topLoop;
                                    }
                                }
                            }
                        }
                    }
                    if (fits) {
                        playable = true;
                        break;
                    }
                }
                if (playable) break;
            }
            // Greying is a side effect of the check, so callers refresh a tray's look by calling
            // this method.
            trays.getTray(id)
                    .shapeView
                    .setGrey(!playable);
            return !playable;
        } else {
            // An empty tray counts as blocked, and its view is not touched.
            return true;
        }
    }

    public void resetGame() {
        // Saves first with both flags false, then clears score, gold, delta, the gold threshold and
        // board before dealing.
        saveState(false, false);
        gameOver = false;
        ((GameData) this.session.data).setAbilityTwoAlreadyUsed(false);
        this.score = 0;
        this.gold = 0;
        this.session.setDelta(0);
        this.nextGoldScore = 0;
        // The stored threshold is zeroed too, so a later load starts counting awards from 0.
        this.store.setScoreToUpdateGold(0);
        this.view.updateScores(score, gold, 0, gameOver, 0, highScore);
        board.finished = false;
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                board.setCell(x, y, 0);
            }
        }
        board.listener.onFinish();
        // Only the box is emptied here; refillTrays overwrites trays 1 to 3, and tray 4 is left as
        // it is.
        this.trays.getTray(-1)
                .setShape(null);
        refillTrays();
    }

    /**
     * Deals trays 1 to 3 with separate random picks from trayPieces, so the same shape can appear
     * in more than one tray.
     */
    public void refillTrays() {
        for (int i = 1; i <= 3; i++) {
            final GameShapeEntry entry = this.trays.getTray(i);
            // picks a random shape from the pool
            final int index = this.trayPieces.random.nextInt(this.trayPieces.shapes.size());
            entry.setShape(this.trayPieces.shapes.get(index));
        }
        // If the trays still report empty after dealing and the game is live, the box is emptied
        // and the game ends.
        if (!gameOver && this.trays.allTraysEmpty()) {
            this.trays.getTray(-1)
                    .setShape(null);
            setGameOver();
        }
    }

    /**
     * Ends the game: zeroes the delta, stores the gold threshold so it survives a reload, pushes
     * the final scores and marks the board finished before the repaint.
     */
    public void setGameOver() {
        gameOver = true;
        this.session.setDelta(0);
        this.store.setScoreToUpdateGold(nextGoldScore);
        this.view.updateScores(score, gold, 0, gameOver, 0, highScore);
        board.finished = true;
        board.listener.onFinish();
    }

    /**
     * Writes the game to the store: score, coins, hasSave as the game-over flag and hasBonus as
     * the first-shape-hidden flag. It also stores the gold threshold, the board and the shape of
     * every tray entry. Saving zeroes the delta as well.
     */
    public void saveState(final boolean hasSave, final boolean hasBonus) {
        ((GameData) session.data).setScore(this.score);
        ((GameData) session.data).setCurrentCoins(this.gold);
        ((GameData) session.data).setGameOver(hasSave);
        ((GameData) session.data).setFirstGameShapeHidden(hasBonus);
        session.setDelta(0);
        store.setScoreToUpdateGold(nextGoldScore);
        Logger.tree.log("updateGold save scoreToUpdateGold = %s", nextGoldScore);
        ((GameData) board.handler.data).savePlayingField(board);
        for (GameShapeEntry frag : this.trays.entries.values()) {
            ((GameData) frag.session.data).saveGameShape(frag.id, frag.shape);
        }
    }

    /**
     * Adds to the stored coin count only; callers update gold themselves, as placePiece does.
     */
    public void awardCoins(final int awardedGoldAmount) {
        ((GameData) this.session.data).addCoins(awardedGoldAmount);
    }

    /**
     * Syncs highScore with the store and overwrites the stored value when the score is higher or
     * nothing positive is stored. With 1200 stored and a score of 900, highScore becomes 1200 and
     * nothing is written; with 0 stored, the score is written even if it is 0.
     */
    public void updateHighScore() {
        int read = store.getHighscore();
        this.highScore = read;
        if (score > read || read <= 0) {
            store.setHighscore(score);
            Logger.tree.log("updateHighScore");
            this.highScore = score;
        }
    }
}
