/*
 * Robolectric tests of the end-of-game dialogs for the numbers game and the main game: game over,
 * new record, and the continue offer that runs out on a timer. setUp resets preferences and stores
 * an instructions counter of 3 before any launch. Each dialog is opened by navigating straight to
 * it with the arguments its caller would pass. Before an ad click, RewardedAd.stubRewardNextShow
 * primes the next show to grant a reward. Preferences, labels and the destination are then
 * checked.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screens.Screens.*;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogContinue;
import com.valledex.ralsania.dialogs.DialogGameOver;
import com.valledex.ralsania.dialogs.DialogNewHighScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {

    @Before
    public void setUp() {
        prefs();
        settings.setInstructions(3);
    }

    @Test
    public void numbersGameOverShowsScoreAndCoinsResetsOnlyThatGameAndDoublesTheCoinsForAnAd() {
        settings.setNumsScore(300);
        settings.putInt("numsCurrentCoins", 7);
        // Separate score-to-gold counters for each game let the test show that a numbers game over
        // resets only numsScoreToUpdateGold and leaves the main game's 450.
        settings.putInt("numsScoreToUpdateGold", 120);
        settings.putInt("scoreToUpdateGold", 450);
        settings.putInt("coins", 50);
        StartScreenActivity a = launch();
        DialogGameOver d = open(a, R.id.gameOverDialog, args("numsGame", true));
        assertEquals("300", d.binding.tvScoreGameOver.getText().toString());
        assertEquals("7", d.binding.tvGoldAmountGameOver.getText().toString());
        assertTrue(d.binding.tvWishGameOver.getText().length() > 0);
        // Just opening the dialog moves the 300 score into the numbers record and zeroes the
        // running score.
        assertEquals(300, settings.getHighscoreNums());
        assertEquals(0, settings.getNumsScore());
        assertEquals(0, settings.getPrefs().getInt("numsScoreToUpdateGold", -1));
        assertEquals(450, settings.getPrefs().getInt("scoreToUpdateGold", -1));

        RewardedAd.stubRewardNextShow(1, "coins");
        click(d.binding.getRoot(), R.id.ibDoubleCoinsGameOver);
        // Doubling credits the 7 earned coins once more (50 + 7 = 57), shown as + 7. The button
        // then stops being clickable, and the dialog window accepts touches again.
        assertEquals(57, settings.getCoins());
        assertEquals("+ 7", d.binding.tvCoinsAddedGameOver.getText().toString());
        assertFalse(d.binding.ibDoubleCoinsGameOver.isClickable());
        assertTrue(touchable(d.window));

        // Recreated, the dialog still belongs to the numbers game.
        a = recreate();
        // The dialog must survive recreation and still act for the numbers game, which the stored
        // numsGameover flag confirms.
        d = top(a);
        click(d.binding.getRoot(), R.id.ibHomeGameOver);
        assertEquals(R.id.startScreenFragment, at(a));
        assertEquals(1, settings.getPrefs().getInt("numsGameover", 0));
    }

    @Test
    public void gameOverWithoutCoinsHasNothingToDoubleAndWithoutAdShowsTheBannerBeforeLeaving() {
        // Ad loads are made to fail with code 3, so no ad icon shows and restart has no ad to
        // play.
        com.google.android.gms.ads.MobileAds.stubFailLoadsWith(3);
        settings.setNumsScore(40);
        StartScreenActivity a = launch();
        DialogGameOver d = open(a, R.id.gameOverDialog, args("numsGame", true));
        // With no coins earned this game, the double button gets no listener at all.
        assertFalse(d.binding.ibDoubleCoinsGameOver.hasOnClickListeners());
        assertEquals(View.INVISIBLE, d.binding.ivAdsIcon.getVisibility());
        click(d.binding.getRoot(), R.id.ibRestartGameOver);
        // Without an ad, restart shows the full-screen banner and stays on the dialog. Only
        // closing the banner reaches the numbers game.
        assertEquals(View.VISIBLE, d.binding.bannerFullScreenGame.getVisibility());
        assertEquals(R.id.gameOverDialog, at(a));
        click(d.binding.getRoot(), R.id.closeBannerPortrait);
        assertEquals(R.id.numsGameFragment, at(a));
    }

    @Test
    public void newRecordIsStoredShownAndItsCoinsDoubledBeforeGoingHome() {
        settings.setScore(900);
        settings.setHighscore(500);
        settings.setCurrentCoins(12);
        StartScreenActivity a = launch();
        DialogNewHighScore d = open(a, R.id.dialogNewHighscore, null);
        // 900 beats the 500 record, so opening the dialog stores it at once. The texts are checked
        // only after a second of looper time.
        assertEquals(900, settings.getHighscore());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("900", d.binding.scoreText.getText().toString());
        assertEquals("12", d.binding.coinsText.getText().toString());

        RewardedAd.stubRewardNextShow(1, "coins");
        click(d.binding.getRoot(), R.id.watchAdButton);
        // The reward label reads + 12, the coins earned this game, and the stored total afterwards
        // is 12.
        assertEquals(12, settings.getCoins());
        assertEquals("+ 12", d.binding.rewardText.getText().toString());
        assertTrue(touchable(d.window));

        click(d.binding.getRoot(), R.id.homeButton);
        assertEquals(R.id.startScreenFragment, at(a));
    }

    @Test
    public void continueOfferRunsOutIntoTheEndDialogUnlessAbilityTwoOrAnAdIsUsed() {
        StartScreenActivity a = launch();
        DialogContinue c = open(a, R.id.dialogPlayAgain, args("numsGame", true, "isGameover", true, "showAbilityTwo", true));
        // With showAbilityTwo set, the ad button is GONE. Six seconds of looper time let the offer
        // run out into the game over dialog.
        assertEquals(View.GONE, c.requireView().findViewById(R.id.watchAdButton).getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(R.id.gameOverDialog, at(a));

        nav(a).popBackStack(R.id.startScreenFragment, false);
        c = open(a, R.id.dialogPlayAgain, args("numsGame", true, "isGameover", true, "showAbilityTwo", true));
        // Using ability two records it as spent and resumes the numbers game.
        click(c.requireView(), R.id.abilityTwoButton);
        assertTrue(settings.isNumsAbilityTwoAlreadyUsed());
        assertEquals(R.id.numsGameFragment, at(a));

        nav(a).popBackStack(R.id.startScreenFragment, false);
        // With showAdsBtn, a rewarded ad continues the main game at gameFragment and stores
        // adsPerDay as 0.
        c = open(a, R.id.dialogPlayAgain, args("showAdsBtn", true));
        RewardedAd.stubRewardNextShow(1, "coins");
        click(c.requireView(), R.id.watchAdButton);
        assertEquals(R.id.gameFragment, at(a));
        assertEquals(0, settings.getPrefs().getInt("adsPerDay", -1));

        nav(a).popBackStack(R.id.startScreenFragment, false);
        // isHighscore makes the expired offer lead to the new-record dialog instead of game over.
        open(a, R.id.dialogPlayAgain, args("isHighscore", true));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(R.id.dialogNewHighscore, at(a));
    }
}
