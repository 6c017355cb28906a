/*
 * Robolectric tests of the start screen's daily challenge tile, the challenge result dialog, the
 * carousel play button, the weekly deal and the rate dialog. setUp resets preferences through
 * Screens.prefs. Each test then launches StartScreenActivity, clicks views by id, and checks the
 * destination with at and the stored values through settings. swipe feeds a finger fling to a
 * view. play pages the carousel before it presses the play button.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.fragments.StartScreenFragment;
import com.valledex.ralsania.ralsaNia.dialogs.DialogResultDailyChallenge;
import com.valledex.ralsania.ralsaNia.fragments.GameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChallengeAndOffersTest {

    @Before
    public void setUp() {
        prefs();
    }

    /** A quick downward fling over the view, as a finger would make it. */
    static void swipe(View view) {
        // All three events share the down time t and move from y 100 to 500 within 40 ms. The
        // looper is idled so that any navigation the fling posts has run before the caller
        // asserts.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 500, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void doneChallengeTileSaysSoAndSwipesAway() {
        settings.putInt("dailyChallengeCompleted", 1);
        // lastDay is today's date in the dd-MM-yyyy form, so the completed flag counts for today
        // and the tile opens the done dialog instead of a game.
        settings.putString("lastDay", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.group_dc);
        assertEquals(R.id.dialogDailyChallengeDone, at(a));
        swipe(top(a).requireView());
        assertEquals(R.id.startScreenFragment, at(a));
    }

    @Test
    public void wonChallengeShowsProgressAndPaysTenCoinsOnTheWayHome() {
        settings.putInt("coins", 5);
        settings.putInt("isDcInProgress", 1);
        StartScreenActivity a = launch();
        // A progress of 1500 shows 50%, and 2999 in the next test shows 99%, so a full challenge
        // is 3000 in these units.
        open(a, R.id.resultDailyChallengeDialog, args("wonChallenge", true, "progressChallenge", 1500));
        // Recreating the activity checks that the dialog rebuilds from its saved arguments and
        // still knows the challenge was won.
        a = recreate();
        DialogResultDailyChallenge d = top(a);
        assertEquals("50%", d.binding.tvProgress.getText().toString());
        assertEquals(View.VISIBLE, d.binding.layoutCoins.getVisibility());
        // btnGet pays 10 coins onto the 5 seeded ones, marks the challenge done, clears
        // isDcInProgress, and returns home.
        click(d.binding.getRoot(), R.id.btnGet);
        assertEquals(15, settings.getCoins());
        assertEquals(1, settings.getPrefs().getInt("dailyChallengeCompleted", 0));
        assertEquals(0, settings.getPrefs().getInt("isDcInProgress", -1));
        assertEquals(R.id.startScreenFragment, at(a));
    }

    @Test
    public void lostChallengeIsTriedAgainFromTheStartOrLeftWithASwipe() {
        StartScreenActivity a = launch();
        DialogResultDailyChallenge d = open(a, R.id.resultDailyChallengeDialog, args("progressChallenge", 2999));
        assertEquals("99%", d.binding.tvProgress.getText().toString());
        // A lost challenge keeps the coin layout INVISIBLE, not GONE, so the dialog's layout does
        // not shift.
        assertEquals(View.INVISIBLE, d.binding.layoutCoins.getVisibility());
        swipe(d.binding.getRoot());
        assertEquals(R.id.startScreenFragment, at(a));

        d = open(a, R.id.resultDailyChallengeDialog, args("progressChallenge", 10));
        // Try again must start a game that is flagged as a daily challenge.
        click(d.binding.getRoot(), R.id.btnTryAgain);
        assertEquals(R.id.gameFragment, at(a));
        assertTrue(((GameFragment) top(a)).isDailyChallenge);
    }

    static void play(StartScreenActivity a, int page) {
        StartScreenFragment start = top(a);
        // Smooth scrolling is off and the looper is idled, so the chosen page is in place before
        // btnPlay is looked up under the pager.
        start.binding.viewPager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        click(start.binding.viewPager, R.id.btnPlay);
    }

    @Test
    public void playStartsTheCentredPagesGameAndNeverCarriesTheChallengeAlong() {
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.group_dc);
        assertTrue(((GameFragment) top(a)).isDailyChallenge);
        // After returning from the challenge game, a plain play must give isDailyChallenge false,
        // so the flag from the tile does not carry over.
        nav(a).popBackStack();
        ShadowLooper.idleMainLooper();
        play(a, 0);
        assertEquals(R.id.gameFragment, at(a));
        assertEquals(false, ((GameFragment) top(a)).isDailyChallenge);
        nav(a).popBackStack();
        ShadowLooper.idleMainLooper();
        play(a, 2);
        assertEquals(R.id.coloursGameFragment, at(a));
    }

    @Test
    public void weeklyDealOpensFromTheCoinsOnceThenTheStoreDoes() {
        // prefs seeded timeMillisToShowOffer with the current time. Removing it makes the deal due
        // on this launch, which the exclamation mark shows.
        settings.getPrefs().edit().remove("timeMillisToShowOffer").commit();
        StartScreenActivity a = launch();
        StartScreenFragment start = top(a);
        assertEquals(View.VISIBLE, start.binding.ivExclMark.getVisibility());
        click(start.binding.rootLayout, R.id.tvStoreButton);
        assertEquals(R.id.dialogSuperDeal, at(a));
        click(top(a).requireView(), R.id.btnToStore);
        assertEquals(R.id.storeDialog, at(a));

        // The second launch keeps the same preferences. Once the deal has been opened, the mark is
        // gone and the store button goes straight to the store dialog.
        a = launch();
        start = top(a);
        assertEquals(View.INVISIBLE, start.binding.ivExclMark.getVisibility());
        click(start.binding.rootLayout, R.id.tvStoreButton);
        assertEquals(R.id.storeDialog, at(a));
    }

    @Test
    public void rateButtonOpensTheGamesStorePage() {
        // A timeToRate of 1 makes the rate dialog the first destination at launch.
        settings.putInt("timeToRate", 1);
        StartScreenActivity a = launch();
        assertEquals(R.id.dialogRateUs, at(a));
        click(top(a).requireView(), R.id.btnRate);
        // The rate button opens the store details page of the app's own package.
        assertEquals("market://details?id=com.valledex.ralsania",
                shadowOf(a).getNextStartedActivity().getData().toString());
        click(top(a).requireView(), R.id.btnRateClose);
        assertEquals(R.id.startScreenFragment, at(a));
    }
}
