/*
 * Drives the app's screens and dialogs to check three things. Rewarded ads pay coins, boosters or
 * a continue only when a reward arrives. A failed ad load ends in a "No internet connection" toast
 * with the spinner hidden. Leaving game over shows an interstitial or, when none loads, a
 * full-screen house banner. Each test starts from prefs() and is undone by reset(); ad outcomes
 * are arranged through static stubs on the ad classes, and settings reads the stored results.
 */
package money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screens.Screens.*;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogContinue;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;
import com.valledex.ralsania.dialogs.DialogGameOver;
import com.valledex.ralsania.ralsaNia.dialogs.DialogResultDailyChallenge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Rewarded and interstitial ads outside the store. */
@RunWith(RobolectricTestRunner.class)
public class AdRewardsTest {

    @Before
    public void setUp() {
        prefs();
    }

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void numbersGameBoosterAdGivesThreeOnlyWhenRewarded() {
        StartScreenActivity activity = launch();
        settings.setBoosterAmounts(0, 0, 0);
        open(activity, R.id.numsGameFragment, null);
        // Pass 0 shows the ad with no reward and expects 0 hints; pass 1 stubs a reward and
        // expects 3, hence 3 * reward. Both passes must leave the window touchable again.
        for (int reward = 0; reward < 2; reward++) {
            if (reward == 1) {
                RewardedAd.stubRewardNextShow(1, "coins");
            }
            click(activity.findViewById(R.id.hint_nums));
            // The booster offer is found by its tag in the nav host's child fragment manager.
            DialogFragment buying = (DialogFragment) host(activity).getChildFragmentManager().findFragmentByTag("boosterDialog");
            click(buying.requireDialog().findViewById(R.id.tvBuyForAd));
            assertEquals(3 * reward, settings.getHintBoosterAmount());
            assertTrue(touchable(activity.getWindow()));
        }
    }

    @Test
    public void doubleBonusAdsTheDailyBonusOnceRewardedAndSaysNoInternetWithoutAd() {
        StartScreenActivity activity = launch();
        Bundle args = new Bundle();
        args.putInt("amountOfCoins", 40);
        DialogDoubleBonus dialog = open(activity, R.id.doubleBonusDialog, args);
        // With no reward stubbed the ad closes unpaid: coins stay 0 and the dialog stays open.
        click(dialog.binding.watchAdButton);
        assertEquals(0, settings.getCoins());
        assertEquals(R.id.doubleBonusDialog, at(activity));

        // Rewarded, the player gets the 40 passed as amountOfCoins, and the dialog returns to the
        // start screen.
        RewardedAd.stubRewardNextShow(1, "coins");
        click(dialog.binding.watchAdButton);
        assertEquals(40, settings.getCoins());
        assertEquals(R.id.startScreenFragment, at(activity));

        dialog = open(activity, R.id.doubleBonusDialog, args);
        // Two failed loads leave no ad to show, so the click ends in the toast.
        MobileAds.stubFailLoadsWith(2);
        click(dialog.binding.watchAdButton);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dialog.binding.progressBar.getVisibility());
    }

    @Test
    public void gameOverGivesNoGoldForASkippedAdAndStillReleasesTheDialog() {
        StartScreenActivity activity = launch();
        // The 30 stored as numsCurrentCoins is what a rewarded watch pays. A skipped ad pays
        // nothing but must make the button clickable again, make the window touchable and hide the
        // spinner, so a second try still works.
        settings.putInt("numsCurrentCoins", 30);
        DialogGameOver skipped = open(activity, R.id.gameOverDialog, args("numsGame", true));
        click(skipped.binding.ibDoubleCoinsGameOver);
        assertEquals(0, settings.getCoins());
        assertTrue(skipped.binding.ibDoubleCoinsGameOver.isClickable());
        assertTrue(touchable(skipped.window));
        assertEquals(View.INVISIBLE, skipped.binding.progressBarGameOver.getVisibility());
        RewardedAd.stubRewardNextShow(1, "coins");
        click(skipped.binding.ibDoubleCoinsGameOver);
        assertEquals(30, settings.getCoins());
    }

    @Test
    public void continueAdResumesTheNumbersGameOnlyWhenRewarded() {
        StartScreenActivity activity = launch();
        Bundle args = args("numsGame", true);
        // showAdsBtn with an adsPerNumsGame of 1 allows one ad continue; a rewarded watch returns
        // to the numbers game and spends it, leaving 0.
        args.putBoolean("showAdsBtn", true);
        settings.putInt("adsPerNumsGame", 1);
        settings.setInstructions(3);
        DialogContinue dialog = open(activity, R.id.dialogPlayAgain, args);
        RewardedAd.stubRewardNextShow(1, "coins");
        click(dialog.requireView().findViewById(R.id.watchAdButton));
        assertEquals(R.id.numsGameFragment, at(activity));
        assertEquals(0, settings.getPrefs().getInt("adsPerNumsGame", 1));

        // Reopened with no reward and progress at 40, the dialog stays put and its progress runs
        // to 99 or more.
        dialog = open(activity, R.id.dialogPlayAgain, args);
        dialog.progress = 40;
        click(dialog.requireView().findViewById(R.id.watchAdButton));
        assertEquals(R.id.dialogPlayAgain, at(activity));
        assertTrue(dialog.progress >= 99);
    }

    @Test
    public void dailyChallengeContinuesAfterARewardedAd() {
        StartScreenActivity activity = launch();
        DialogResultDailyChallenge dialog = open(activity, R.id.resultDailyChallengeDialog, args("wonChallenge", false));
        // Left while its ad still loads, the dialog neither shows the ad nor fails.
        dialog.binding.btnContinue.performClick();
        // Popping back and flushing the transactions removes the dialog before the queued ad work
        // runs on idle.
        nav(activity).popBackStack();
        host(activity).getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.startScreenFragment, at(activity));

        dialog = open(activity, R.id.resultDailyChallengeDialog, args("wonChallenge", false));
        // Rewarded, the continue opens the game with continuePplaying set in its arguments.
        RewardedAd.stubRewardNextShow(1, "coins");
        click(dialog.binding.btnContinue);
        assertEquals(R.id.gameFragment, at(activity));
        assertTrue(nav(activity).getCurrentBackStackEntry().getArguments().getBoolean("continuePplaying"));
    }

    @Test
    public void leavingGameOverShowsAnInterstitialOrElseTheHouseBanner() {
        StartScreenActivity activity = launch();
        DialogGameOver dialog = open(activity, R.id.gameOverDialog, args("numsGame", true));
        // With nothing stubbed, the interstitial loads and closes, and the player reaches the
        // start screen.
        click(dialog.binding.ibHomeGameOver);
        assertEquals(R.id.startScreenFragment, at(activity));

        // After three failed loads the dialog keeps the player and shows bannerFullScreenGame; the
        // banner's close button finishes the trip home.
        MobileAds.stubFailLoadsWith(3);
        dialog = open(activity, R.id.gameOverDialog, args("numsGame", true));
        click(dialog.binding.ibHomeGameOver);
        assertEquals(R.id.gameOverDialog, at(activity));
        assertEquals(View.VISIBLE, dialog.binding.bannerFullScreenGame.getVisibility());
        click(dialog.binding.closeBannerPortrait);
        assertEquals(R.id.startScreenFragment, at(activity));

        // An interstitial that fails to show lets the player go on as a closed one does.
        MobileAds.stubResetLoads();
        InterstitialAd.stubFailNextShow();
        dialog = open(activity, R.id.gameOverDialog, args("numsGame", true));
        click(dialog.binding.ibHomeGameOver);
        assertEquals(R.id.startScreenFragment, at(activity));
    }
}
