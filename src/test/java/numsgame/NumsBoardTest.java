/*
 * Plays the numbers game on a saved 108-cell board. It checks restore and save, a fresh start
 * after game over, tap and swipe matches, Add, the continue and game-over routes, clearing the
 * board and coins per 500 points. The board shown is 9 wide. Two numbers match when they are equal
 * or sum to ten and only empty cells lie between them in reading order, a column or a diagonal;
 * each match scores 20. Spare numbers on many boards keep the board from being cleared, which
 * would end the game.
 */
package numsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.valledex.ralsania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.board.Cell;
import gameplay.GameState;

@RunWith(RobolectricTestRunner.class)
public class NumsBoardTest extends NumsBase {

    @Test
    public void savedBoardScoreAndCountersComeBackAndAreSavedOnPause() {
        // 3 and 7 at 0 and 1 make one match worth 20, so the score goes 120 → 140 and both ability
        // counters drop by 20 to 1980 and 2980; the 5 at 20 keeps the board from clearing.
        board(0, 3, 1, 7, 20, 5);
        settings.setNumsScore(120);
        settings.setCounterAbilityOneNums(2000);
        settings.setCounterAbilityTwoNums(3000);
        open(null);
        assertEquals(3, value(0));
        assertEquals(5, value(20));
        assertEquals("120", game.binding.scoreNums.getText().toString());
        touch(0, 0);
        touch(1, 1);
        // Pausing writes board, score and counters back to settings.
        controller.pause();
        assertEquals(140, settings.getNumsScore());
        assertEquals(0, settings.loadNumsField().get(0).value);
        assertEquals(5, settings.loadNumsField().get(20).value);
        assertEquals(1980, settings.getCounterAbilityOneNums());
        assertEquals(2980, settings.getCounterAbilityTwoNums());

        // An empty saved list loads back as empty rather than as a fresh board.
        settings.saveNumsField(new java.util.ArrayList<>());
        assertEquals(0, settings.loadNumsField().size());
    }

    @Test
    public void gameOverFlagStartsAFreshBoard() {
        // With the game-over flag set, the saved board and score are ignored. A new board gets 27
        // numbers in 108 cells, the score and flag are cleared, and a move exists. heroLvl 2
        // starts the second ability at 4000 instead of the 5000 of a first game.
        board(0, 3);
        settings.setNumsScore(900);
        settings.setNumsGameover(true);
        settings.putInt("heroLvl", 2);
        open(null);
        assertEquals(4000, game.abilityTwoTimer);
        assertEquals(4000, game.abilityTwoMax);
        int numbers = 0;
        for (Cell c : game.gameController.cells) if (c.value != 0) numbers++;
        assertEquals(108, game.gameController.cells.size());
        assertEquals(27, numbers);
        assertEquals(0, settings.getNumsScore());
        assertFalse(settings.isNumsGameover());
        assertTrue(game.gameController.findMove(false));
    }

    @Test
    public void firstGameStartsWithTheSecondBarEmpty() {
        open(null);
        assertEquals(5000, game.abilityTwoTimer);
        assertEquals(5000, game.abilityTwoMax);
        assertEquals(108, game.gameController.cells.size());
    }

    @Test
    public void tappingTwoCellsMatchesAPairAndRefusesOthers() {
        // Cells 0, 1 and 2 hold 3, 5 and 7, and 10 holds 5 below 1. Tapping 0 then 1 (3 and 5)
        // moves the selection to 1. Tapping 0 then 2 (3 and 7) is blocked by the 5 between them.
        // Tapping 1 and 10 matches equal fives in a column, and then 0 and 2 sum to ten with
        // nothing between, giving 2 × 20 = 40.
        board(0, 3, 1, 5, 2, 7, 10, 5);
        open(null);
        touch(0, 0);
        touch(1, 1);
        assertEquals(3, value(0));
        assertTrue(game.gameController.cells.get(1).selected);
        assertFalse(game.gameController.cells.get(0).selected);
        touch(1, 1);
        touch(0, 0);
        touch(2, 2);
        assertEquals(3, value(0));
        assertEquals(7, value(2));
        touch(1, 1);
        touch(10, 10);
        assertEquals(0, value(1) + value(10));
        touch(0, 0);
        touch(2, 2);
        assertEquals(0, value(0));
        assertEquals(0, value(2));
        assertEquals(40, game.gameController.score);
        assertEquals("40", game.binding.scoreNums.getText().toString());
    }

    @Test
    public void swipeMatchesAlongColumnsAndDiagonalsAndItsLineFades() {
        // A swipe over 0 and 20 (4 and 2) neither matches nor draws a line. A swipe from 0 to 9 (4
        // and 6 in a column) draws a line view that fades on idle, and then both cells clear. 20
        // and 40 lie on a diagonal through empty 30 with 2 + 8 = 10, so the score reaches 40,
        // which is already stored in settings.
        board(0, 4, 9, 6, 20, 2, 40, 8);
        open(null);
        touch(0, 20);
        assertEquals(4, value(0));
        assertNull(game.effectsHelper);
        swipe(0, 9);
        View line = game.effectsHelper;
        assertNotNull(line);
        assertSame(game.binding.rlPlayingField, line.getParent());
        assertSame(game.drawnLineAnimation, line.getAnimation());
        idle();
        assertEquals(0, value(0));
        assertEquals(0, value(9));
        assertNull(game.effectsHelper);
        assertNull(line.getParent());
        touch(20, 40);
        assertEquals(0, value(20) + value(40));
        assertEquals(40, settings.getNumsScore());
    }

    @Test
    public void connectionRules() {
        // The game is opened first so a GameState exists; then the board, with 2s at 1 and 12 as
        // blockers, is loaded into it directly.
        GameState state = open(null).gameController;
        board(1, 2, 12, 2);
        state.cells = settings.loadNumsField();
        // Each yes pair gets 6 and 4 and each no pair gets 5 and 5, so the value rule passes and
        // only position decides. Among the yes pairs, 8-9 wraps in reading order, 2-11 is a
        // column, 0-10 a diagonal, 8-16 an anti-diagonal and 0-40 a diagonal over three empty
        // cells. Among the no pairs, 0-2 has the 2 at 1 between them and 3-21 has the 2 at 12. The
        // last pair, 5 and 6 side by side, fails on value alone.
        int[][] yes = {{8, 9}, {2, 11}, {0, 10}, {8, 16}, {0, 40}};
        int[][] no = {{0, 11}, {0, 2}, {8, 18}, {3, 21}};
        for (int[] p : yes) check(state, p, 6, 4, true);
        for (int[] p : no) check(state, p, 5, 5, false);
        check(state, new int[]{5, 6}, 5, 6, false);
    }

    static void check(GameState state, int[] p, int a, int b, boolean matches) {
        // Puts the two values in, checks canMatch, then empties both cells so each pair is checked
        // with only the blockers present.
        state.cells.get(p[0]).value = a;
        state.cells.get(p[1]).value = b;
        assertEquals(p[0] + "-" + p[1], matches, state.canMatch(p[0], p[1]));
        state.cells.get(p[0]).value = state.cells.get(p[1]).value = 0;
    }

    @Test
    public void addCopiesTheNumbersLeftIntoEmptyCells() {
        board(0, 1, 1, 2, 2, 4);
        open(null);
        later();
        click(game.binding.addNums);
        // The three numbers land in the last three cells; they are sorted so only which values
        // arrived is checked, and the original at 0 stays.
        int[] tail = {value(105), value(106), value(107)};
        java.util.Arrays.sort(tail);
        assertEquals("[1, 2, 4]", java.util.Arrays.toString(tail));
        assertEquals(1, value(0));

        // With no numbers left there is nothing to copy, and the game ends.
        board();
        open(null);
        later();
        click(game.binding.addNums);
        assertEquals(R.id.dialogPlayAgain, destination());
    }

    @Test
    public void addWithoutRoomOffersAContinueThenEndsTheGame() {
        // Positions 0-54 get values 1-4 from row parity × 2 + column parity + 1, so row 0 reads
        // 1,2,1,2… and row 1 reads 3,4,3,4…. No two neighbours are then equal or sum to ten, so no
        // move exists. Copying 55 numbers needs 55 empty cells, but only 108 − 55 = 53 remain.
        int[] full = new int[110];
        for (int i = 0; i < 55; i++) {
            full[2 * i] = i;
            full[2 * i + 1] = i / 9 % 2 * 2 + i % 9 % 2 + 1;
        }
        board(full);
        // One ad allowed, so the continue dialog offers the ad button.
        settings.setAdsPerNumsGame(1);
        open(null);
        assertFalse(game.gameController.findMove(false));
        later();
        click(game.binding.addNums);
        assertEquals(R.id.dialogPlayAgain, destination());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("showAdsBtn"));

        // With no ads left but 5000 more points, the continue offers the second ability instead;
        // once that ability is marked used, Add leads to game over and sets the flag.
        settings.setAdsPerNumsGame(0);
        open(null);
        game.gameController.addScore(5000);
        idle();
        later();
        click(game.binding.addNums);
        assertEquals(R.id.dialogPlayAgain, destination());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("showAbilityTwo"));

        settings.setNumsAbilityTwoAlreadyUsed(true);
        board(full);
        open(null);
        game.gameController.addScore(5000);
        later();
        click(game.binding.addNums);
        assertEquals(R.id.gameOverDialog, destination());
        assertTrue(settings.isNumsGameover());
    }

    @Test
    public void continueDealsANewBoardOnceAndKeepsTheScore() {
        // continuePplaying deals a fresh 27-number board but keeps the score of 700, and the
        // argument is removed so a pause and resume do not deal again. first % 9 + 1 always
        // differs from first (e.g. 9 becomes 1), so the check sees whether the change was kept.
        board(0, 3, 1, 3);
        settings.setNumsScore(700);
        Bundle args = new Bundle();
        args.putBoolean("continuePplaying", true);
        open(args);
        assertEquals(700, game.gameController.score);
        assertEquals(27, game.gameController.cells.stream().filter(c -> c.value != 0).count());
        assertFalse(game.getArguments().containsKey("continuePplaying"));
        int first = value(0);
        game.gameController.cells.get(0).value = first % 9 + 1;
        controller.pause().resume();
        assertEquals(first % 9 + 1, value(0));
    }

    @Test
    public void clearingTheBoardEndsTheGameWithTheResultDialog() {
        // Matching the only two numbers empties the board, which ends the game: the result dialog
        // gets numsGame and the game-over flag is stored.
        board(50, 5, 51, 5);
        open(null);
        touch(50, 50);
        touch(51, 51);
        assertEquals(R.id.dialogNewHighscore, destination());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("numsGame"));
        assertTrue(settings.isNumsGameover());
    }

    @Test
    public void everyFiveHundredPointsGiveCoins() {
        // Score 480 plus one match of 20 reaches 500 and pays one coin, 10 → 11, shown as "+ 1".
        // The next match only reaches 520, so coins stay at 11. The 4 at 60 keeps the board from
        // clearing.
        board(0, 2, 1, 8, 2, 9, 3, 1, 60, 4);
        settings.setNumsScore(480);
        settings.putInt("coins", 10);
        open(null);
        touch(0, 1);
        assertEquals(11, settings.getCoins());
        assertEquals(1, settings.getNumsCurrentCoins());
        assertEquals("+ 1", game.binding.amountOfCoinsNums.getText().toString());
        touch(2, 3);
        assertEquals(11, settings.getCoins());
        assertEquals(500, game.gameController.scoreToUpdateGold);
    }
}
