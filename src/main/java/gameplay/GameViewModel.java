package gameplay;

import com.valledex.ralsania.magicNums.game.NumsGameFragment;

/**
 * The board's host: takes the result of an ability-one drop, whose 2x2 block CellDragListener has
 * already cleared.
 */
public class GameViewModel {
    public final NumsGameFragment fragment;
    public final int kind;

    public GameViewModel(NumsGameFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * points is 10 for each number the drop cleared. The ability is spent: its bar starts again
     * from 0 of 2000.
     */
    public void addAndUpdateTime(int points) {
        if (fragment.binding == null) {
            return;
        }
        if (points > 0) {
            fragment.gameController.addScore(points);
        }
        fragment.abilityOneTimer = 2000;
        fragment.updateTimers(0);
        fragment.gameController.afterBoardChange();
    }
}
