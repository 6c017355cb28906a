/*
 * Robolectric tests of the hero screen, where levels are bought with coins and ability icons open
 * their descriptions, and of the daily bonus screen with its seven-day streak and its ad doubling.
 * setUp resets preferences. Each test launches the start screen and opens a screen by clicking its
 * tile. It then checks coins, stored keys, toasts, labels and the navigation destination.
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
import com.valledex.ralsania.dialogs.DialogAbilityDescription;
import com.valledex.ralsania.dialogs.DialogDoubleBonus;
import com.valledex.ralsania.fragments.DailyBonusFragment;
import com.valledex.ralsania.fragments.HeroDescriptionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HeroAndBonusTest {

    @Before
    public void setUp() {
        prefs();
    }

    @Test
    public void heroLevelsAreBoughtInOrderFor5500AndTheirAbilitiesExplained() {
        settings.putInt("coins", 6000);
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.ibHeroEvolve);
        HeroDescriptionFragment h = top(a);
        View root = h.requireView();
        assertEquals("Level 1", h.levelText.getText().toString());
        // Level 1 is shown first and its price label is GONE.
        assertEquals(View.GONE, h.priceText.getVisibility());

        // Two steps forward reach level 3. Buying it before level 2 only raises a toast.
        click(root, R.id.ibNextLvl);
        click(root, R.id.ibNextLvl);
        click(root, R.id.tvPriceToBuyNextLvlHero);
        assertEquals("Open second level first!", ShadowToast.getTextOfLatestToast());
        click(root, R.id.ibPrevLvl);
        // Back on level 2, the purchase costs 5500: 6000 - 5500 = 500, and the story title
        // changes.
        click(root, R.id.tvPriceToBuyNextLvlHero);
        assertEquals(500, settings.getCoins());
        assertEquals(2, settings.getHeroLevel());
        assertEquals("Congrats!", h.storyTitleView.getText().toString());
        click(root, R.id.ibNextLvl);
        // Level 3 with 500 coins fails with a toast and keeps level 2 and the 500 coins, on screen
        // as well.
        click(root, R.id.tvPriceToBuyNextLvlHero);
        assertEquals("Not enough coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, settings.getHeroLevel());
        assertEquals("500", h.goldAmountText.getText().toString());

        // The second ability icon opens a description titled with the wand crown spell string. A
        // click on the dialog's view closes it again.
        click(root, R.id.ivAbilityTwo);
        assertEquals(R.id.abilityDescriptionDialog, at(a));
        DialogAbilityDescription d = top(a);
        assertEquals(a.getString(R.string.wand_crown_spell),
                ((android.widget.TextView) d.requireView().findViewById(R.id.tvAbilityTitle)).getText().toString());
        d.requireView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.heroDescriptionFragment, at(a));
    }

    @Test
    public void leavingTheHeroScreenStopsTheConfettiOfAPurchase() {
        // Exactly 5500 coins is enough for level 2, so the purchase starts the confetti.
        settings.putInt("coins", 5500);
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.ibHeroEvolve);
        HeroDescriptionFragment h = top(a);
        View root = h.requireView();
        click(root, R.id.ibNextLvl);
        // No looper turn between the clicks: Robolectric would end the endless animator itself.
        root.findViewById(R.id.tvPriceToBuyNextLvlHero).performClick();
        assertTrue(h.confettiAnimator.isStarted());
        root.findViewById(R.id.ibHomeHeroEvolve).performClick();
        // Pending transactions are run directly instead of idling the looper, for the reason given
        // above. The animator must be stopped by leaving the screen itself.
        host(a).getChildFragmentManager().executePendingTransactions();
        assertEquals(R.id.startScreenFragment, at(a));
        assertFalse(h.confettiAnimator.isStarted());
    }

    @Test
    public void dailyBonusPaysTheDayThenDoublesItForAWatchedAd() {
        settings.putInt("coins", 0);
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.group_db);
        DailyBonusFragment f = top(a);
        // On a fresh streak, day 2 has no listener, so only day 1 can be taken.
        assertFalse(f.binding.day2.hasOnClickListeners());
        f.binding.day1.performClick();
        // Day 1 pays 10, advances dayOfDailyBonus to 2 and marks the bonus as taken.
        assertEquals(10, settings.getCoins());
        assertEquals(2, settings.getPrefs().getInt("dayOfDailyBonus", 0));
        assertEquals(1, settings.getPrefs().getInt("dailyBonusTaken", 0));
        // Three seconds of looper time bring up the double bonus offer for the same 10.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.id.doubleBonusDialog, at(a));
        DialogDoubleBonus d = top(a);
        assertEquals("+ 10", d.binding.amountText.getText().toString());

        RewardedAd.stubRewardNextShow(1, "coins");
        click(d.binding.getRoot(), R.id.ibDoubleBonusWatchAd);
        ShadowLooper.idleMainLooper();
        // The ad adds the 10 again, 20 in all, and returns to the start screen.
        assertEquals(20, settings.getCoins());
        assertEquals(R.id.startScreenFragment, at(a));
    }

    @Test
    public void aBrokenStreakStartsTheWeekAgainAndDaySevenWrapsAround() {
        Calendar now = Calendar.getInstance();
        settings.putInt("dayOfDailyBonus", 5);
        // (month + 9) % 12 is three months back, for example April (3) gives January (0). The
        // streak is therefore broken, and day 5 falls back to day 1.
        settings.saveBonusDate(now.get(Calendar.DAY_OF_MONTH), (now.get(Calendar.MONTH) + 9) % 12);
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.group_db);
        assertEquals(1, ((DailyBonusFragment) top(a)).dayOfBonus);
        assertEquals(1, settings.getPrefs().getInt("dayOfDailyBonus", 0));

        // prefs() clears everything again before the day 7 case.
        prefs();
        settings.putInt("dayOfDailyBonus", 7);
        settings.putInt("coins", 0);
        a = launch();
        click(a.getWindow().getDecorView(), R.id.group_db);
        DailyBonusFragment f = top(a);
        f.binding.day7.performClick();
        // Day 7 pays 25, wraps dayOfDailyBonus back to 1 and stores counterAbilityOne as 0.
        assertEquals(25, settings.getCoins());
        assertEquals(1, settings.getPrefs().getInt("dayOfDailyBonus", 0));
        assertEquals(0, settings.getPrefs().getInt("counterAbilityOne", -1));
    }
}
