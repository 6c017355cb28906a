/*
 * Base for the numbers-game tests. It writes a board into settings, launches the start activity,
 * navigates to the numbers game and then taps, swipes and clicks on the real board view. open()
 * must come after board() and any settings, since the game reads the saved board when it opens.
 * open() also sets controller, nav and game, which the other helpers read. Every helper that acts
 * idles the main looper afterwards except swipe, so effects are settled before asserts.
 */
package numsgame;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import app.board.Cell;
import settings.SharedPreferencesSettings;

/** Opens the numbers game inside the app's own activity and plays it with real touches. */
@Config(qualifiers = "w360dp-h800dp")
public abstract class NumsBase {
    SharedPreferencesSettings settings;
    ActivityController<StartScreenActivity> controller;
    NavController nav;
    NumsGameFragment game;

    @Before
    public void setUp() {
        // Robolectric's media player needs info for each source; this gives every source 1000 ms
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        settings.setInstructions(3);
        settings.putInt("highscoreNums", 100000);
    }

    /** values: position, value, position, value, ... on an otherwise empty board. */
    void board(int... values) {
        ArrayList<Cell> cells = new ArrayList<>();
        // The board always has 108 cells, empty (0) unless listed. For example, board(0, 3, 20, 5)
        // puts 3 at 0 and 5 at 20, while an odd count of values throws on the missing last value.
        for (int i = 0; i < 108; i++) cells.add(new Cell(0));
        for (int i = 0; i < values.length; i += 2) cells.get(values[i]).value = values[i + 1];
        settings.saveNumsField(cells);
    }

    NumsGameFragment open(Bundle args) {
        // setup() takes the activity through create, start and resume; the idle runs the start-up
        // work queued on the main looper before navigating.
        controller = Robolectric.buildActivity(StartScreenActivity.class).setup();
        idle();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        nav = ((NavHostFragment) host).getNavController();
        nav.navigate(R.id.numsGameFragment, args);
        idle();
        return current();
    }

    /** The numbers game the navigation shows now. */
    NumsGameFragment current() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Assigning here is what refreshes game, e.g. after a recreate builds a new fragment.
        return game = (NumsGameFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Past the Add button's 500 ms guard. */
    static void later() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    int destination() {
        return nav.getCurrentDestination().getId();
    }

    int value(int position) {
        return game.gameController.cells.get(position).value;
    }

    View cell(int position) {
        // Returns null for a position whose view is not laid out, and event() would then fail on
        // it.
        return game.binding.rvGameBoard.getLayoutManager().findViewByPosition(position);
    }

    /** A tap when from == to, otherwise a swipe from one cell to the other. */
    void touch(int from, int to) {
        RecyclerView rv = game.binding.rvGameBoard;
        // DOWN on the first cell, MOVE only for a swipe, UP on the last: touch(0, 20) sends all
        // three, while touch(3, 3) sends only DOWN and UP.
        rv.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cell(from)));
        if (from != to) rv.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cell(to)));
        rv.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cell(to)));
        idle();
    }

    /**
     * Sends the same events as a swipe in touch() but does not idle, so the drawn line can be
     * inspected before its animation ends.
     */
    void swipe(int from, int to) {
        RecyclerView rv = game.binding.rvGameBoard;
        rv.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cell(from)));
        rv.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cell(to)));
        rv.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cell(to)));
    }

    static MotionEvent event(int action, View v) {
        // The point is the cell's centre in the RecyclerView's coordinates, since getX and getY
        // are relative to the parent.
        return MotionEvent.obtain(0, 0, action, v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f, 0);
    }

    void click(View v) {
        v.performClick();
        idle();
    }
}
