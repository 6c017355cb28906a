/*
 * Robolectric tests that drive the block game through the real StartScreenActivity and navigation
 * graph: each test opens GameFragment with boolean flag arguments, acts on its presenter, board
 * view and tray views, then checks board cells, score, gold, trays, toasts, the current
 * destination and what SharedPreferencesSettings stored. Drags are faked with DragEvents built by
 * reflection and dispatched to the board view, and the main looper is idled after each step so
 * posted work and animations finish before asserting. One test checks ScoreTable on its own.
 */
package blockgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.ralsaNia.fragments.GameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import challenge.ChallengeGenerator;
import fieldtask.ScoreTable;
import settings.SharedPreferencesSettings;
import shape.GameBoardCell;
import tray.GameShapeEntry;
import tray.TrayView;

/** The 9x9 block game, played through GameFragment's views as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class BlockGameTest {
    SharedPreferencesSettings data;
    StartScreenActivity activity;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer needs info for each data source; this gives every source a
        // 1000 ms duration and no preparation delay, so the game's sounds can load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        data = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        // Written before the activity is built, so the value is already stored when it starts.
        data.putInt("isNotFirstLaunch", 1);
        activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /**
     * Each flag becomes a true boolean argument, e.g. open("restart") passes restart=true; with no
     * flags the game resumes from what was saved, as the first test shows.
     */
    GameFragment open(String... flags) {
        Bundle args = new Bundle();
        for (String flag : flags) args.putBoolean(flag, true);
        nav().navigate(R.id.gameFragment, args);
        ShadowLooper.idleMainLooper();
        return game();
    }

    /**
     * After navigation the game is the nav host's primary navigation fragment.
     */
    GameFragment game() {
        return (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Leaves through the game's back button; the tests then reopen the game to check what leaving
     * stored.
     */
    void leave(GameFragment f) {
        f.requireView().findViewById(R.id.ibBackGameFragment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.startScreenFragment, nav().getCurrentDestination().getId());
    }

    /**
     * Same row format as ShapePool: rows split on '/', each character is a cell value along x, so
     * 01/11 occupies (1,0), (0,1) and (1,1).
     */
    static GameBoardCell shape(String rows) {
        GameBoardCell s = new GameBoardCell();
        String[] r = rows.split("/");
        for (int y = 0; y < r.length; y++)
            for (int x = 0; x < r[y].length(); x++) s.setValue(x, y, r[y].charAt(x) - '0');
        return s;
    }

    /**
     * DragEvent has no public constructor, so the 12-parameter static obtain is found by
     * reflection and given the action, the point and the state object, with the remaining
     * arguments zero, null or false.
     */
    static DragEvent event(int action, float x, float y, Object state) throws Exception {
        for (Method m : DragEvent.class.getMethods()) {
            if (m.getName().equals("obtain") && m.getParameterCount() == 12) {
                return (DragEvent) m.invoke(null, action, x, y, 0f, 0f, 0, state, null, null, null, null, false);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    /** Picks up the slot's shape and drops it with its min corner on board cell (gx, gy). */
    static boolean drop(GameFragment f, int tray, int gx, int gy) throws Exception {
        GameShapeEntry e = f.presenter.trays.getTray(tray);
        float c = f.boardView.cellSize();
        // The point is the centre of the shape's bounding box with its min corner on (gx, gy),
        // matching a shadow held at its centre; e.g. a 2x2 shape at (4, 4) with c = 100 drops at
        // (500, 500).
        float x = (gx + TrayView.cols(e.shape) / 2f) * c, y = (gy + TrayView.rows(e.shape) / 2f) * c;
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, x, y, e));
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_LOCATION, x, y, e));
        boolean dropped = f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DROP, x, y, e));
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, x, y, e));
        // Runs two seconds of main looper time so posted clear animations and follow-up work
        // finish before asserting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return dropped;
    }

    static boolean dropOnBox(GameFragment f, int tray) throws Exception {
        GameShapeEntry e = f.presenter.trays.getTray(tray);
        // Only a drop is sent, straight to the box's tray view; the result says whether it took
        // the shape.
        return f.getTrayView(-1).dispatchDragEvent(event(DragEvent.ACTION_DROP, 5, 5, e));
    }

    static void fill(GameFragment f, int x0, int x1, int y0, int y1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) f.presenter.board.setCell(x, y, 1);
    }

    static int blocks(GameFragment f) {
        int n = 0;
        // Counts every non-zero cell, so preview marks count like placed blocks.
        for (int x = 0; x < 9; x++) for (int y = 0; y < 9; y++) n += f.presenter.board.getCell(x, y) != 0 ? 1 : 0;
        return n;
    }

    /** Fills row y = 8 but for x = 0 and clears it with a single block from tray 1: 90 points. */
    static void clearARow(GameFragment f) throws Exception {
        // Row 8 gets 9 blocks at 10 points each; tray 1's shape is replaced, so whatever was dealt
        // there doesn't matter.
        fill(f, 1, 8, 8, 8);
        f.presenter.board.setCell(0, 8, 0);
        f.presenter.trays.getTray(1).setShape(shape("1"));
        assertTrue(drop(f, 1, 0, 8));
    }

    /** Every other cell is filled, so only single blocks fit; trays 2, 3 and the box hold dominoes. */
    static void leaveOnlySingles(GameFragment f, boolean boxFull) {
        // A checkerboard of 41 filled cells: every empty cell is fenced by filled cells or the
        // edge in all four directions, so no domino fits while a single still does.
        for (int x = 0; x < 9; x++) for (int y = 0; y < 9; y++) f.presenter.board.setCell(x, y, (x + y) % 2 == 0 ? 1 : 0);
        f.presenter.trays.getTray(1).setShape(shape("1"));
        f.presenter.trays.getTray(2).setShape(shape("11"));
        f.presenter.trays.getTray(3).setShape(shape("1/1"));
        // With the box empty the game only hints; with it full the tests reach game over.
        f.presenter.trays.getTray(-1).setShape(boxFull ? shape("11") : null);
        f.presenter.trays.getTray(4).setShape(null);
    }

    @Test
    public void firstGameIsDealtAndResumedFromItsSave() throws Exception {
        GameFragment f = open();
        assertEquals(0, f.presenter.score);
        for (int id : new int[]{1, 2, 3, 4}) assertNotNull(f.presenter.trays.getTray(id).shape);
        assertNull(f.presenter.trays.getTray(-1).shape);
        f.presenter.trays.getTray(1).setShape(shape("11/11"));
        assertTrue(f.getTrayView(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        // The 2x2 lands on cells (4..5, 4..5); clearARow then fills and clears row 8, so after
        // leaving exactly these 4 blocks and 90 points come back.
        assertTrue(drop(f, 1, 4, 4));
        clearARow(f);
        // Kept to check that leaving saves the tray shapes too.
        GameBoardCell tray2 = f.presenter.trays.getTray(2).shape;
        leave(f);

        GameFragment again = open();
        assertEquals(90, again.presenter.score);
        assertEquals("90", again.tvScores.getText().toString());
        assertEquals(4, blocks(again));
        assertEquals(1, again.presenter.board.getCell(5, 5));
        assertArrayEquals(tray2.values, again.presenter.trays.getTray(2).shape.values);
        assertFalse(again.presenter.gameOver);
    }

    @Test
    public void restartClearsBoardScoreGoldAndBoxAndDealsAgain() throws Exception {
        GameFragment f = open();
        fill(f, 0, 3, 0, 3);
        f.presenter.trays.getTray(-1).setShape(shape("1"));
        f.presenter.score = 700;
        f.presenter.gold = 3;
        leave(f);
        // Zeroed after leaving so the assertion below shows restart setting it back to 1.
        data.putInt("adsPerDay", 0);

        GameFragment again = open("restart");
        assertEquals(0, blocks(again));
        assertEquals(0, again.presenter.score);
        assertEquals(0, again.presenter.gold);
        assertNull(again.presenter.trays.getTray(-1).shape);
        assertNotNull(again.presenter.trays.getTray(3).shape);
        assertEquals(1, data.getPrefs().getInt("adsPerDay", -1));
        // The restart flag is consumed from the arguments.
        assertFalse(again.getArguments().containsKey("restart"));
    }

    @Test
    public void continueWipesTheBoardAndKeepsScoreGoldAndTrays() throws Exception {
        GameFragment f = open();
        fill(f, 0, 8, 0, 3);
        f.presenter.score = 1234;
        f.presenter.gold = 7;
        f.presenter.gameOver = true;
        GameBoardCell tray1 = f.presenter.trays.getTray(1).shape;
        leave(f);

        GameFragment again = open("continuePplaying");
        // On continue the board starts busy with the 36 blocks of rows 0 to 3 still shown, and is
        // wiped only once the animation has run.
        assertTrue(again.boardView.busy);
        assertEquals(36, blocks(again));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(again.boardView.busy);
        assertEquals(0, again.boardView.stage);
        assertEquals(0, blocks(again));
        assertEquals(1234, again.presenter.score);
        assertEquals(7, again.presenter.gold);
        assertFalse(again.presenter.gameOver);
        assertArrayEquals(tray1.values, again.presenter.trays.getTray(1).shape.values);
    }

    @Test
    public void dragPreviewsTheDropAndMarksWhatItWouldClearUntilItLeaves() throws Exception {
        GameFragment f = open("restart");
        fill(f, 2, 8, 0, 0);
        GameShapeEntry e = f.presenter.trays.getTray(1);
        e.setShape(shape("11"));
        float c = f.boardView.cellSize();
        // x = c and y = c/2 put the domino's centre on the line between cells 0 and 1 of row 0, so
        // it previews on (0,0) and (1,0), completing the row.
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_LOCATION, c, c / 2, e));
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_LOCATION, c, c / 2, e));
        assertEquals(2, f.presenter.board.getCell(0, 0));
        assertEquals(2, f.presenter.board.getCell(1, 0));
        // Preview value 2 marks the shape's cells and 4 the placed blocks the drop would clear.
        assertEquals(4, f.presenter.board.getCell(5, 0));
        f.boardView.dispatchDragEvent(event(DragEvent.ACTION_DRAG_EXITED, 0, 0, e));
        assertEquals(0, f.presenter.board.getCell(0, 0));
        // Exiting restores both marks, leaving only the 7 filled blocks.
        assertEquals(1, f.presenter.board.getCell(5, 0));
        assertEquals(7, blocks(f));
    }

    @Test
    public void dropClearsRowColumnAndSectorTogetherAtTheTierRate() throws Exception {
        GameFragment f = open("restart");
        fill(f, 1, 8, 0, 0);
        fill(f, 0, 0, 1, 8);
        fill(f, 1, 2, 1, 2);
        f.presenter.trays.getTray(1).setShape(shape("1"));
        assertTrue(drop(f, 1, 0, 0));
        // 9 + 8 + 4 blocks = 21, tier 2x
        assertEquals(420, f.presenter.score);
        assertEquals(0, blocks(f));
        assertNull(f.presenter.trays.getTray(1).shape);
        // With the looper idled, the clear animation is over: frame back to 0 and no lines
        // pending.
        assertEquals(0, f.boardView.animationFrame);
        assertNull(f.boardView.animatedLines);
        // The new score is already saved.
        assertEquals(420, data.getScore());
    }

    @Test
    public void scoreTiersByClearedBlocks() throws Exception {
        // Clearing 9, 18, 27 and 36 blocks pays 10, 15, 20 and 30 per block, which gives these
        // totals.
        int[] expected = {90, 270, 540, 1080};
        for (int lines = 1; lines <= 4; lines++) {
            GameFragment f = open("restart");
            fill(f, 1, 8, 0, lines - 1);
            // substring yields 1, 1/1, 1/1/1 or 1/1/1/1, a vertical bar that completes each filled
            // row in column 0.
            f.presenter.trays.getTray(1).setShape(shape("1/1/1/1".substring(0, 2 * lines - 1)));
            assertTrue(drop(f, 1, 0, 0));
            assertEquals(expected[lines - 1], f.presenter.score);
            leave(f);
        }
    }

    @Test
    public void refusedDropLeavesBoardAndTray() throws Exception {
        GameFragment f = open("restart");
        fill(f, 4, 4, 4, 4);
        f.presenter.trays.getTray(2).setShape(shape("11/11"));
        // The first drop overlaps the block at (4, 4) and the second runs past x = 8, so both are
        // refused.
        assertFalse(drop(f, 2, 3, 3));
        assertFalse(drop(f, 2, 8, 0));
        assertEquals(1, blocks(f));
        assertNotNull(f.presenter.trays.getTray(2).shape);
    }

    @Test
    public void shapeParksInTheEmptyBoxAndIsPlayedFromThere() throws Exception {
        GameFragment f = open("restart");
        GameBoardCell parked = f.presenter.trays.getTray(1).shape;
        assertTrue(dropOnBox(f, 1));
        // The same object moves into the box; it isn't copied.
        assertSame(parked, f.presenter.trays.getTray(-1).shape);
        assertNull(f.presenter.trays.getTray(1).shape);
        // A full box refuses another shape.
        assertFalse(dropOnBox(f, 2));
        assertNotNull(f.presenter.trays.getTray(2).shape);
        assertTrue(drop(f, -1, 0, 0));
        assertNull(f.presenter.trays.getTray(-1).shape);
        assertTrue(blocks(f) > 0);
    }

    @Test
    public void burnErasesUnderTheWholeShapeAndNeedsABlock() throws Exception {
        GameFragment f = open("restart");
        GameShapeEntry burn = f.presenter.trays.getTray(4);
        burn.setShape(shape("11/11"));
        // On an empty board the drop is taken, shows the toast and uses up the burn shape.
        assertTrue(drop(f, 4, 0, 0));
        assertEquals("Nothing to burn", ShadowToast.getTextOfLatestToast());
        assertNull(burn.shape);

        fill(f, 0, 2, 0, 2);
        burn.setShape(shape("11/11"));
        // Off the board's right edge: refused, shape kept.
        assertFalse(drop(f, 4, 8, 0));
        assertNotNull(burn.shape);
        assertEquals(9, blocks(f));
        // The 2x2 at (1, 1) erases (1..2, 1..2) of the filled 3x3, leaving 9 - 4 = 5.
        assertTrue(drop(f, 4, 1, 1));
        assertEquals(5, blocks(f));
        assertEquals(0, f.presenter.board.getCell(2, 2));
        assertNull(burn.shape);
    }

    @Test
    public void newShapesAreDealtOnlyOnceTraysOneToThreeAreEmpty() throws Exception {
        GameFragment f = open("restart");
        for (int id = 1; id <= 3; id++) f.presenter.trays.getTray(id).setShape(shape("1"));
        assertTrue(drop(f, 1, 0, 0));
        assertTrue(drop(f, 2, 2, 0));
        // No deal while tray 3 still holds a shape.
        assertNull(f.presenter.trays.getTray(1).shape);
        assertTrue(drop(f, 3, 4, 0));
        for (int id = 1; id <= 3; id++) assertNotNull(f.presenter.trays.getTray(id).shape);
    }

    @Test
    public void blockedTraysTurnGreyAndAFreeBoxGivesTheHint() throws Exception {
        GameFragment f = open("restart");
        leaveOnlySingles(f, false);
        // (1, 0) is one of the empty checkerboard cells; once the single is used only dominoes
        // remain, and none fit.
        assertTrue(drop(f, 1, 1, 0));
        assertTrue(f.getTrayView(2).grey);
        assertTrue(f.getTrayView(3).grey);
        assertFalse(f.presenter.gameOver);
        assertEquals("No moves left: drag a shape into the box", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameOverOffersTheContinueAndStoresTheHighScore() throws Exception {
        // Below the score set later, so this game makes a new record.
        data.setHighscore(50);
        GameFragment f = open("restart");
        leaveOnlySingles(f, true);
        f.presenter.trays.getTray(4).setShape(shape("1"));
        f.presenter.score = 300;
        assertTrue(drop(f, 1, 1, 0));
        assertTrue(f.presenter.gameOver);
        // a burn shape left: the player may still revive the game
        assertEquals(R.id.gameFragment, nav().getCurrentDestination().getId());
        // Burning the single just placed uses up the burn shape, and only then does the play-again
        // dialog open.
        assertTrue(drop(f, 4, 1, 0));
        assertEquals(R.id.dialogPlayAgain, nav().getCurrentDestination().getId());
        Bundle args = nav().getCurrentBackStackEntry().getArguments();
        assertTrue(args.getBoolean("isGameover") && args.getBoolean("showAdsBtn") && args.getBoolean("isHighscore"));
        assertEquals(300, data.getHighscore());
        assertTrue(data.isGameOver());
    }

    @Test
    public void withoutAdContinuesGameOverShowsTheRecordOrTheGameOverDialog() throws Exception {
        data.setHighscore(5000);
        GameFragment f = open("restart");
        // Set after opening because opening with restart sets adsPerDay to 1, as the restart test
        // checks.
        data.putInt("adsPerDay", 0);
        leaveOnlySingles(f, true);
        assertTrue(drop(f, 1, 1, 0));
        // Score 0 doesn't beat 5000, so the plain game-over dialog shows and the record stays.
        assertEquals(R.id.gameOverDialog, nav().getCurrentDestination().getId());
        assertEquals(5000, data.getHighscore());

        nav().navigate(R.id.startScreenFragment);
        f = open("restart");
        data.putInt("adsPerDay", 0);
        leaveOnlySingles(f, true);
        f.presenter.score = 6000;
        assertTrue(drop(f, 1, 1, 0));
        assertEquals(R.id.dialogNewHighscore, nav().getCurrentDestination().getId());
        assertEquals(6000, data.getHighscore());
    }

    @Test
    public void goldEvery500PointsOneTwoOrFiveCoins() throws Exception {
        data.putInt("coins", 0);
        GameFragment f = open("restart");
        // Each case is score before, gold threshold and coins expected: the 90 from clearARow
        // lifts 450 to 540, 4950 to 5040 and 9950 to 10040, each past its threshold plus 500,
        // paying 1, 2 and 5 coins.
        int[][] cases = {{450, 0, 1}, {4950, 4500, 2}, {9950, 9500, 5}};
        int wallet = 0;
        for (int[] c : cases) {
            f.presenter.score = c[0];
            f.presenter.nextGoldScore = c[1];
            int gold = f.presenter.gold;
            clearARow(f);
            wallet += c[2];
            assertEquals(gold + c[2], f.presenter.gold);
            assertEquals(c[1] + 500, f.presenter.nextGoldScore);
            // The coins reach storage as well, summed over the cases.
            assertEquals(wallet, data.getCoins());
        }
    }

    @Test
    public void sectorTableKeepsEntriesByScoreThenTiebreak() {
        // add takes name, score and tiebreak; entries sort by score, then by tiebreak, so 3 (score
        // 10) comes first and 5 precedes 7 at 30 since its tiebreak 0 is lower.
        ScoreTable table = new ScoreTable(0).add(7, 30, 1).add(3, 10, 0).add(5, 30, 0);
        int first = table.names.get(0);
        double last = table.scores.get(2);
        assertEquals(3, first);
        assertEquals("[3, 5, 7]", table.names.toString());
        assertEquals(30, last, 0);
        assertEquals(1, table.tiebreaks.get(2), 0);
    }

    static String layout(GameFragment f) {
        StringBuilder sb = new StringBuilder();
        // 81 cell values, x-major and comma-separated, the form in which the generator's daily
        // layouts are compared.
        for (int x = 0; x < 9; x++) for (int y = 0; y < 9; y++) sb.append(x + y == 0 ? "" : ",").append(f.presenter.board.getCell(x, y));
        return sb.toString();
    }

    @Test
    public void dailyChallengeLoadsTodaysLayoutKeepsProgressAndRestartsOnRequest() throws Exception {
        // Today's layout is the generator's entry for the day of the month, counted from 0.
        String today = new ChallengeGenerator(3).fields.get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        GameFragment f = open("dailyChallenge");
        assertEquals(today, layout(f));
        int x = 0;
        while (f.presenter.board.getCell(x, 4) != 0) x++;
        f.presenter.trays.getTray(1).setShape(shape("1"));
        f.presenter.score = 120;
        assertTrue(drop(f, 1, x, 4));
        leave(f);

        f = open("dailyChallenge");
        assertEquals(120, f.presenter.score);
        assertEquals(1, f.presenter.board.getCell(x, 4));
        // The challenge pays no gold.
        assertEquals(0, f.presenter.gold);
        leave(f);
        // With this flag set the next open starts today's layout afresh at score 0.
        data.putInt("startNewChallenge", 1);
        f = open("dailyChallenge");
        assertEquals(0, f.presenter.score);
        assertEquals(today, layout(f));
    }

    @Test
    public void dailyChallengeIsWonAt3000AndALossReportsProgress() throws Exception {
        GameFragment f = open("dailyChallenge");
        f.presenter.score = 2950;
        // 2950 plus the row's 90 makes 3040, past the 3000 goal.
        clearARow(f);
        assertEquals(R.id.resultDailyChallengeDialog, nav().getCurrentDestination().getId());
        Bundle args = nav().getCurrentBackStackEntry().getArguments();
        assertTrue(args.containsKey("wonChallenge"));
        assertEquals(3040, args.getInt("progressChallenge"));
        assertEquals(3040, data.getProgressChallenge());

        nav().navigate(R.id.startScreenFragment);
        data.putInt("startNewChallenge", 1);
        f = open("dailyChallenge");
        leaveOnlySingles(f, true);
        f.presenter.score = 1200;
        assertTrue(drop(f, 1, 1, 0));
        args = nav().getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.resultDailyChallengeDialog, nav().getCurrentDestination().getId());
        assertFalse(args.containsKey("wonChallenge"));
        // A loss at 1200 still reports that score as progress.
        assertEquals(1200, args.getInt("progressChallenge"));
    }

    @Test
    public void lostRegularGameDoesNotEndTheChallenge() {
        // A game-over stored for the regular game.
        data.setGameOver(true);
        GameFragment f = open("dailyChallenge");
        assertFalse(f.presenter.gameOver);
        assertEquals(R.id.gameFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void settingsOpenFromTheGameWithTheMode() {
        GameFragment f = open("dailyChallenge");
        f.requireView().findViewById(R.id.ibSettingsGameFragment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.settingsGameFragment, nav().getCurrentDestination().getId());
        // The settings screen gets the game's mode flag.
        assertTrue(nav().getCurrentBackStackEntry().getArguments().getBoolean("dailyChallenge"));
    }
}
