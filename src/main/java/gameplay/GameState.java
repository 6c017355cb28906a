package gameplay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import java.util.ArrayList;
import java.util.Random;

import app.board.BoardAdapter;
import app.board.BoardTouchListener;
import app.board.Cell;
import settings.GameData;
import views.DragPreviewView;

/**
 * Rules of the numbers game. The board is 9 columns by 12 rows; 0 is an empty cell. Two numbers
 * match when they are equal or add up to 10 and nothing but empty cells lies between them, in
 * reading order or on a straight column or diagonal line. Each cleared number gives 10 points.
 */
public class GameState implements BoardTouchListener.TouchHost {
    public static final int COLUMNS = 9;
    public static final int SIZE = 108;
    public static final int START_NUMBERS = 27;

    public final GameView gameView;
    public final GameData storage;
    public final BoardAdapter renderer;
    public ArrayList<Cell> cells = new ArrayList<>();
    public ArrayList<String> undoHistory = new ArrayList<>();
    public Random random = new Random();
    public int score;
    public int highscore;
    public int scoreToUpdateGold;
    public boolean changeMode = false;
    public boolean lastSwipeMatched = false;
    public int selected = -1;

    public GameState(GameView view, GameData storage, BoardAdapter renderer) {
        this.gameView = view;
        this.storage = storage;
        this.renderer = renderer;
        score = storage.getNumsScore();
        highscore = storage.getHighscoreNums();
        scoreToUpdateGold = storage.getNumsScoreToUpdateGold();
    }

    /**
     * A new board with START_NUMBERS random numbers at the top, dealt again (a bounded number of
     * times) until it has a move. The score is kept.
     */
    public void createNewField() {
        for (int tries = 0; tries < 20; tries++) {
            cells = new ArrayList<>();
            for (int i = 0; i < SIZE; i++) {
                cells.add(new Cell(i < START_NUMBERS ? random.nextInt(9) + 1 : 0));
            }
            if (findMove(false)) {
                break;
            }
        }
        undoHistory.clear();
        selected = -1;
        changeMode = false;
        lastSwipeMatched = false;
    }

    public boolean canMatch(int a, int b) {
        if (a == b || a < 0 || b < 0 || a >= cells.size() || b >= cells.size()) {
            return false;
        }
        int x = cells.get(a).value, y = cells.get(b).value;
        return x != 0 && y != 0 && (x == y || x + y == 10) && connected(Math.min(a, b), Math.max(a, b));
    }

    /**
     * a < b. Only empty cells between them: in reading order, down the column, or down a diagonal.
     */
    public boolean connected(int a, int b) {
        if (emptyBetween(a, b, 1)) {
            return true;
        }
        int rows = b / COLUMNS - a / COLUMNS;
        int columns = b % COLUMNS - a % COLUMNS;
        return rows > 0 && (columns == 0 && emptyBetween(a, b, COLUMNS)
                || columns == rows && emptyBetween(a, b, COLUMNS + 1)
                || columns == -rows && emptyBetween(a, b, COLUMNS - 1));
    }

    public boolean emptyBetween(int a, int b, int step) {
        for (int i = a + step; i < b; i += step) {
            if (cells.get(i).value != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for the first pair that can be matched. With showHint the pair lights up and one hint is
     * charged.
     */
    public boolean findMove(boolean showHint) {
        for (int a = 0; a < cells.size(); a++) {
            if (cells.get(a).value == 0) {
                continue;
            }
            for (int b = a + 1; b < cells.size(); b++) {
                if (canMatch(a, b)) {
                    if (showHint) {
                        cells.get(a).hintShown = true;
                        cells.get(b).hintShown = true;
                        renderer.notifyDataSetChanged();
                        gameView.applyBoosterCosts(0, 1, 0);
                        gameView.updateHintBoosterState(true);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTap(int startPosition, int endPosition) {
        if (startPosition < 0 || startPosition >= cells.size()) {
            return;
        }
        Cell cell = cells.get(startPosition);
        if (changeMode) {
            if (cell.value != 0) {
                pushUndo();
                int value = random.nextInt(8) + 1;
                cell.setValue(value >= cell.value ? value + 1 : value);
                cell.merging = true;
                changeMode = false;
                gameView.updateChangeBoosterState(false);
                gameView.applyBoosterCosts(1, 0, 0);
                afterBoardChange();
            }
            return;
        }
        boolean hasSelection = selected >= 0 && selected < cells.size() && cells.get(selected).selected;
        if (cell.value == 0) {
            clearSelection();
        } else if (!hasSelection) {
            select(startPosition);
        } else if (selected == startPosition) {
            clearSelection();
        } else if (canMatch(selected, startPosition)) {
            int first = selected;
            clearSelection();
            match(first, startPosition);
        } else {
            clearSelection();
            select(startPosition);
        }
        renderer.notifyDataSetChanged();
    }

    @Override
    public void onSwipe(int startPosition, int endPosition) {
        clearSelection();
        lastSwipeMatched = canMatch(startPosition, endPosition);
        if (lastSwipeMatched) {
            match(startPosition, endPosition);
        }
    }

    /**
     * Takes the previous swipe line off the board.
     */
    @Override
    public void drop(int currentPos, DragPreviewView view) {
        NumsGameFragment fragment = (NumsGameFragment) gameView;
        if (fragment.binding != null && fragment.effectsHelper != null) {
            fragment.binding.rlPlayingField.removeView(fragment.effectsHelper);
            fragment.effectsHelper = null;
        }
    }

    /**
     * Draws the line of a matched swipe and lets it fade. BoardTouchListener measures the ends 1.3
     * cells right of and 0.7 cells below the cell centres, so the line is moved back by that much.
     */
    @Override
    public void drag(int currentPos, DragPreviewView view) {
        NumsGameFragment fragment = (NumsGameFragment) gameView;
        if (!lastSwipeMatched || fragment.binding == null) {
            return;
        }
        View board = fragment.binding.rvGameBoard;
        View cell = fragment.binding.rvGameBoard.getChildAt(0);
        float w = cell == null ? 0 : cell.getWidth(), h = cell == null ? 0 : cell.getHeight();
        view.setTranslationX(board.getX() - 1.3f * w);
        view.setTranslationY(board.getY() - 0.7f * h);
        fragment.binding.rlPlayingField.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fragment.effectsHelper = view;
        view.startAnimation(fragment.drawnLineAnimation);
    }

    public void match(int a, int b) {
        pushUndo();
        for (int i : new int[]{a, b}) {
            cells.get(i).setValue(0);
            cells.get(i).hintShown = false;
            cells.get(i).merging = false;
        }
        gameView.updateHintBoosterState(false);
        addScore(20);
        afterBoardChange();
    }

    /**
     * Adds and saves points; every 500 points give coins, more at higher scores.
     */
    public void addScore(int points) {
        score += points;
        storage.setNumsScore(score);
        int coins = 0;
        if (score - scoreToUpdateGold >= 500) {
            coins = score >= 10000 ? 5 : score >= 5000 ? 2 : 1;
            gameView.addCoinsReward(coins);
            scoreToUpdateGold += 500;
        }
        gameView.showScoreAdded(points, score, coins, highscore);
    }

    /**
     * Shows and saves the board; a cleared board ends the game with the result dialog.
     */
    public void afterBoardChange() {
        renderer.setCells(cells);
        storage.saveNumsField(cells);
        for (Cell cell : cells) {
            if (cell.value != 0) {
                gameView.updateHintAvailability();
                return;
            }
        }
        endBoard();
    }

    public void endBoard() {
        storage.setNumsScore(score);
        storage.setNumsGameover(true);
        gameView.navigateToGameOver(score, highscore, false);
    }

    public void pushUndo() {
        StringBuilder sb = new StringBuilder();
        for (Cell cell : cells) {
            sb.append(sb.length() == 0 ? "" : ",").append(cell.value);
        }
        undoHistory.add(sb.toString());
    }

    public void select(int position) {
        selected = position;
        cells.get(position).selected = true;
    }

    public void clearSelection() {
        if (selected >= 0 && selected < cells.size()) {
            cells.get(selected).selected = false;
        }
        selected = -1;
    }
}
