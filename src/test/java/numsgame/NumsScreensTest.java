/*
 * Robolectric tests that drive the numbers game screen through the helpers it inherits and check
 * where navigation lands after each step. They cover the new-record dialog and its coin credit,
 * the rules dialogs at the first game and after the third touch, the settings restart, the back
 * button, the house banner, and a carousel page that leads to the colours screen. Each test seeds
 * preferences through settings, opens the game, then reads the navigation destination, bound views
 * and stored values. shown finds a dialog among the parent fragment manager's fragments so a test
 * can click inside it.
 */
package numsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.fragments.SettingsGameFragment;
import com.valledex.ralsania.fragments.StartScreenFragment;
import com.valledex.ralsania.magicColours.game.ColoursGameFragment;
import com.valledex.ralsania.magicNums.dialogs.DialogNewHighScoreNums;
import com.valledex.ralsania.magicNums.dialogs.DialogNumsInstructions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pages.GamePageFragment;

@RunWith(RobolectricTestRunner.class)
public class NumsScreensTest extends NumsBase {

    <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : game.getParentFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void newRecordShimmersAndCreditsTwentyCoinsOnce() {
        board(0, 5, 1, 5, 50, 1);
        // A record of 10 and 50 coins: the touch must beat the record, and the expected 70 is
        // these 50 plus a 20-coin reward for the new record.
        settings.putInt("highscoreNums", 10);
        settings.putInt("coins", 50);
        open(null);
        touch(0, 1);
        assertEquals(R.id.dialogNewHighscoreNums, destination());
        assertTrue(game.binding.shimmerNums.isShimmerVisible());
        // The coin label already shows 70 before the dialog is dismissed, so the credit happens
        // when the record is reached.
        assertEquals("70", game.binding.coinsAmount.getText().toString());
        DialogNewHighScoreNums record = shown(DialogNewHighScoreNums.class);
        // Two clicks on the dialog root, and the stored total is still 70 afterwards: the second
        // click must not credit the 20 coins again.
        record.binding.root.performClick();
        record.binding.root.performClick();
        idle();
        assertEquals(70, settings.getCoins());
        assertEquals(R.id.numsGameFragment, destination());
    }

    @Test
    public void rulesAtTheFirstGameBoostersAfterTheThirdScore() {
        // With an instructions counter of 0, opening the game goes straight to the rules dialog.
        settings.setInstructions(0);
        board(0, 5, 1, 5, 2, 5, 3, 5, 4, 5, 5, 5, 50, 1);
        open(null);
        assertEquals(R.id.dialogNumsInstructions, destination());
        DialogNumsInstructions rules = shown(DialogNumsInstructions.class);
        String[] game1 = game.getResources().getStringArray(R.array.array_instructions_game);
        // The first page's title comes from the first entry of the game's instruction array, and
        // the pager holds three pages.
        assertEquals(game1[0], ((TextView) rules.binding.label).getText().toString());
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) rules.binding.mainView).getAdapter().getItemCount());
        rules.binding.actionText.performClick();
        idle();
        assertEquals(R.id.numsGameFragment, destination());
        // The first two touches leave the game in place. The third opens the rules again with
        // instructionsType 2, and the stored counter moves to 3.
        touch(0, 1);
        touch(2, 3);
        assertEquals(R.id.numsGameFragment, destination());
        touch(4, 5);
        assertEquals(R.id.dialogNumsInstructions, destination());
        assertEquals(2, nav.getCurrentBackStackEntry().getArguments().getInt("instructionsType"));
        assertEquals(3, settings.getInstructions());
    }

    @Test
    public void settingsRestartTheNumbersGame() {
        board(0, 5);
        settings.setNumsScore(300);
        open(null);
        click(game.binding.ibSettingsGameFragment);
        assertEquals(R.id.settingsGameFragment, destination());
        // The numsGame argument tells the settings screen it was opened from the numbers game, so
        // restart returns here and not to the main game.
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("numsGame"));
        SettingsGameFragment settingsScreen = (SettingsGameFragment) game.getParentFragmentManager().getPrimaryNavigationFragment();
        click(settingsScreen.binding.restartText);
        assertEquals(R.id.numsGameFragment, destination());
        // After current(), the game field must show a score of 0, although 300 was stored, and
        // exactly 27 cells with a nonzero value.
        current();
        assertEquals(0, game.gameController.score);
        assertEquals(27, game.gameController.cells.stream().filter(c -> c.value != 0).count());
    }

    @Test
    public void backLeavesForTheStartScreen() {
        board(0, 5);
        open(null);
        click(game.binding.ibBackGameFragment);
        assertEquals(R.id.startScreenFragment, destination());
    }

    @Test
    public void houseBannerOpensThePromotedGameUnlessPremium() {
        board(0, 5);
        open(null);
        click(game.binding.flBanner);
        // The banner starts an activity whose data is a store details link.
        Intent store = shadowOf(game.requireActivity()).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id="));

        // With premiumAccount set to 1, reopening the game must leave the banner without any click
        // listener.
        settings.putInt("premiumAccount", 1);
        open(null);
        assertFalse(game.binding.flBanner.hasOnClickListeners());
    }

    @Test
    public void carouselPageTwoOpensTheColoursScreen() {
        open(null);
        // The colours game is reached from the start screen's carousel, so the test goes back and
        // pages to item 2.
        click(game.binding.ibBackGameFragment);
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        StartScreenFragment start = (StartScreenFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        start.binding.viewPager.setCurrentItem(2);
        idle();
        // Several page fragments can be attached at once, so only the one whose position argument
        // is 2 gets its play button clicked.
        for (Fragment page : start.getChildFragmentManager().getFragments())
            if (page instanceof GamePageFragment && page.requireArguments().getInt("position") == 2)
                click(page.requireView().findViewById(R.id.btnPlay));
        assertEquals(R.id.coloursGameFragment, destination());
        Fragment colours = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(colours instanceof ColoursGameFragment);
        assertEquals("Magic colours is coming soon",
                ((TextView) colours.requireView().findViewById(R.id.tvColoursComingSoon)).getText().toString());
    }
}
