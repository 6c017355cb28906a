/*
 * Robolectric tests of the start screen. Each test writes values through SharedPreferencesSettings
 * before launching, so the screen reads them on creation. It then checks the StartScreenFragment's
 * binding or the navigation destination. launch, nav and startScreen reach the activity, its
 * NavController and the fragment currently shown, all through the fragment with id
 * nav_host_fragment.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.fragments.StartScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import settings.SharedPreferencesSettings;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Robolectric gives each test a fresh application, so values written here do not carry over
     * into other tests.
     */
    SharedPreferencesSettings settings;

    @Before
    public void setUp() {
        // Installed before any launch; without media info, Robolectric's shadow player throws on a
        // data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
    }

    /**
     * Can be called twice in one test; the second activity reads the same preferences the first
     * one changed.
     */
    static ActivityController<StartScreenActivity> launch() {
        ActivityController<StartScreenActivity> controller = Robolectric.buildActivity(StartScreenActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static NavController nav(StartScreenActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    static StartScreenFragment startScreen(StartScreenActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination fragment
        // currently shown; the cast fails if that is not a StartScreenFragment.
        return (StartScreenFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * With coins 120 and highscore 4500 seeded, the store button shows 120, and the score shows
     * 4500 for page 0 of the three-page carousel.
     */
    @Test
    public void firstStartShowsCoinsHighScoreCarouselTilesAndHeroHint() {
        settings.putInt("coins", 120);
        settings.putInt("highscore", 4500);
        StartScreenFragment start = startScreen(launch().get());
        assertEquals("120", start.binding.tvStoreButton.getText().toString());
        assertEquals("4500", start.binding.tvScoreStartScreen.getText().toString());
        assertEquals(0, start.binding.viewPager.getCurrentItem());
        assertEquals(3, start.binding.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, start.binding.groupDb.getVisibility());
        assertEquals(View.VISIBLE, start.binding.ivDailyChallenge.getVisibility());
        assertEquals(View.VISIBLE, start.binding.tvTextFirstLaunch.getVisibility());
    }

    @Test
    public void carouselPagesShowTheirGamesHighScore() {
        // Page 0 reads highscore and page 1 reads highscoreNums. Nothing is seeded for page 2,
        // which the test expects to show 0.
        settings.putInt("highscore", 4500);
        settings.putInt("highscoreNums", 730);
        StartScreenFragment start = startScreen(launch().get());
        start.binding.viewPager.setCurrentItem(1);
        // Page-change work is posted to the main looper, so it must be drained before the score
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, start.selectedGameType);
        assertEquals("730", start.binding.tvScoreStartScreen.getText().toString());
        start.binding.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("0", start.binding.tvScoreStartScreen.getText().toString());
        start.binding.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("4500", start.binding.tvScoreStartScreen.getText().toString());
    }

    @Test
    public void secondStartHasNoHintAndRateDialogOpensOnce() {
        // Only the 1 in timeToRate distinguishes this launch from the second one, which should
        // open straight onto the start screen.
        settings.putInt("isNotFirstLaunch", 1);
        settings.putInt("timeToRate", 1);
        StartScreenActivity activity = launch().get();
        assertEquals(R.id.dialogRateUs, nav(activity).getCurrentDestination().getId());
        // The -1 default separates a missing key from the 0 that the first launch is expected to
        // store, so the dialog is not shown again.
        assertEquals(0, settings.getPrefs().getInt("timeToRate", -1));

        StartScreenActivity again = launch().get();
        assertEquals(R.id.startScreenFragment, nav(again).getCurrentDestination().getId());
        assertEquals(View.GONE, startScreen(again).binding.tvTextFirstLaunch.getVisibility());
    }

    @Test
    public void returningWithCoinsPlaysTheCoinPopOnce() {
        ActivityController<StartScreenActivity> controller = launch();
        Bundle args = new Bundle();
        args.putBoolean("showCoin", true);
        args.putInt("amountOfCoins", 50);
        nav(controller.get()).navigate(R.id.startScreenFragment, args);
        ShadowLooper.idleMainLooper();
        StartScreenFragment start = startScreen(controller.get());
        assertEquals("+ 50", start.binding.tvAmountOfCoins.getText().toString());
        // The fragment drops showCoin from its arguments once the pop has run.
        assertFalse(start.getArguments().containsKey("showCoin"));

        // Clearing the text and then pausing and resuming shows that the pop is not replayed: the
        // text stays empty.
        start.binding.tvAmountOfCoins.setText("");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("", start.binding.tvAmountOfCoins.getText().toString());
    }
}
