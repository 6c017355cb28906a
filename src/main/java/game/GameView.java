/*
 * Callbacks the presenter uses to reach the screen: fetching board and tray views, pushing scores
 * and coins, and reporting toasts, clears, awards and dead ends.
 */
package game;

import fieldtask.BoardListener;
import tray.TrayView;

public interface GameView {

    BoardListener getBoardView();

    TrayView getTrayView(int id);

    void showToast(String message, int duration);

    void updateScoreLabels(int score, int highScore);

    void updateScores(int score, int gold, int delta, boolean gameOver, double multiplier, int highScore);

    void onAwardShown(int bonusCoins);

    void onLinesCleared();

    void onNoMovesLeft();
}
