package money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogContinue;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;
import com.valledex.ralsania.dialogs.DialogGameOver;
import com.valledex.ralsania.dialogs.DialogNewHighScore;
import com.valledex.ralsania.ralsaNia.dialogs.DialogResultDailyChallenge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rewarded and interstitial ads outside the store. */
@RunWith(RobolectricTestRunner.class)
public class AdRewardsTest {

    @After
    public void tearDown() {
        Money.reset();
    }

    static Bundle args(String key, boolean value) {
        Bundle args = new Bundle();
        args.putBoolean(key, value);
        return args;
    }

    @Test
    public void numbersGameBoosterAdGivesThreeOnlyWhenRewarded() {
        StartScreenActivity activity = Money.launch();
        Money.settings.setBoosterAmounts(0, 0, 0);
        Money.open(activity, R.id.numsGameFragment, null);
        for (int reward = 0; reward < 2; reward++) {
            if (reward == 1) {
                RewardedAd.stubRewardNextShow(1, "coins");
            }
            Money.click(activity.findViewById(R.id.hint_nums));
            DialogFragment buying = (DialogFragment) Money.host(activity).getChildFragmentManager().findFragmentByTag("boosterDialog");
            Money.click(buying.requireDialog().findViewById(R.id.tvBuyForAd));
            assertEquals(3 * reward, Money.settings.getHintBoosterAmount());
            assertFalse(Money.untouchable(activity.getWindow()));
        }
    }

    @Test
    public void doubleBonusAdsTheDailyBonusOnceRewardedAndSaysNoInternetWithoutAd() {
        StartScreenActivity activity = Money.launch();
        Bundle args = new Bundle();
        args.putInt("amountOfCoins", 40);
        DialogDoubleBonus dialog = Money.open(activity, R.id.doubleBonusDialog, args);
        Money.click(dialog.binding.watchAdButton);
        assertEquals(0, Money.settings.getCoins());
        assertEquals(R.id.doubleBonusDialog, Money.currentDestination(activity));

        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(dialog.binding.watchAdButton);
        assertEquals(40, Money.settings.getCoins());
        assertEquals(R.id.startScreenFragment, Money.currentDestination(activity));

        dialog = Money.open(activity, R.id.doubleBonusDialog, args);
        MobileAds.stubFailLoadsWith(2);
        Money.click(dialog.binding.watchAdButton);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dialog.binding.progressBar.getVisibility());
    }

    @Test
    public void gameOverDoublesTheGoldOnlyWhenRewardedAndAlwaysReleasesTheDialog() {
        StartScreenActivity activity = Money.launch();
        Money.settings.putInt("numsCurrentCoins", 30);
        DialogGameOver dialog = Money.open(activity, R.id.gameOverDialog, args("numsGame", true));
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(dialog.binding.ibDoubleCoinsGameOver);
        assertEquals(30, Money.settings.getCoins());
        assertFalse(dialog.binding.ibDoubleCoinsGameOver.isClickable());

        Money.settings.putInt("numsCurrentCoins", 30);
        DialogGameOver skipped = Money.open(activity, R.id.gameOverDialog, args("numsGame", true));
        Money.click(skipped.binding.ibDoubleCoinsGameOver);
        assertEquals(30, Money.settings.getCoins());
        assertFalse(Money.untouchable(skipped.window));
        assertEquals(View.INVISIBLE, skipped.binding.progressBarGameOver.getVisibility());
    }

    @Test
    public void newHighScoreDoublesTheRewardWhenRewarded() {
        StartScreenActivity activity = Money.launch();
        Money.settings.putInt("numsCurrentCoins", 25);
        DialogNewHighScore dialog = Money.open(activity, R.id.dialogNewHighscore, args("numsGame", true));
        int coins = Money.settings.getCoins();
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(dialog.binding.watchAdButton);
        assertEquals(coins + 25, Money.settings.getCoins());
        assertEquals(50, dialog.rewardAmount);
        assertFalse(Money.untouchable(dialog.window));
    }

    @Test
    public void continueAdResumesTheNumbersGameOnlyWhenRewarded() {
        StartScreenActivity activity = Money.launch();
        Bundle args = args("numsGame", true);
        args.putBoolean("showAdsBtn", true);
        Money.settings.putInt("adsPerNumsGame", 1);
        Money.settings.setInstructions(3);
        DialogContinue dialog = Money.open(activity, R.id.dialogPlayAgain, args);
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(dialog.requireView().findViewById(R.id.watchAdButton));
        assertEquals(R.id.numsGameFragment, Money.currentDestination(activity));
        assertEquals(0, Money.settings.getPrefs().getInt("adsPerNumsGame", 1));

        dialog = Money.open(activity, R.id.dialogPlayAgain, args);
        dialog.progress = 40;
        Money.click(dialog.requireView().findViewById(R.id.watchAdButton));
        assertEquals(R.id.dialogPlayAgain, Money.currentDestination(activity));
        assertTrue(dialog.progress >= 99);
    }

    @Test
    public void dailyChallengeContinuesAfterARewardedAd() {
        StartScreenActivity activity = Money.launch();
        DialogResultDailyChallenge dialog = Money.open(activity, R.id.resultDailyChallengeDialog, args("wonChallenge", false));
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(dialog.binding.btnContinue);
        assertEquals(R.id.gameFragment, Money.currentDestination(activity));
        assertTrue(Money.nav(activity).getCurrentBackStackEntry().getArguments().getBoolean("continuePplaying"));
    }

    @Test
    public void leavingGameOverShowsAnInterstitialOrElseTheHouseBanner() {
        StartScreenActivity activity = Money.launch();
        DialogGameOver dialog = Money.open(activity, R.id.gameOverDialog, args("numsGame", true));
        Money.click(dialog.binding.ibHomeGameOver);
        assertEquals(R.id.startScreenFragment, Money.currentDestination(activity));

        MobileAds.stubFailLoadsWith(3);
        dialog = Money.open(activity, R.id.gameOverDialog, args("numsGame", true));
        Money.click(dialog.binding.ibHomeGameOver);
        assertEquals(R.id.gameOverDialog, Money.currentDestination(activity));
        assertEquals(View.VISIBLE, dialog.binding.bannerFullScreenGame.getVisibility());
        Money.click(dialog.binding.closeBannerPortrait);
        assertEquals(R.id.startScreenFragment, Money.currentDestination(activity));
    }
}
