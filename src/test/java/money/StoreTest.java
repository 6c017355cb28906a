/*
 * Opens the store from the start screen and checks several paths. Billing lists six products, and
 * a lost or missing billing service shows as a toast or a lasting spinner. Each purchase pays only
 * once approved and only once, and store ads pay boosters only when rewarded. Closing returns to
 * where the store was opened. Billing is steered through StoreBackend's static calls, results are
 * read from settings and BillingManager's static SKU cache, and the activity field lets the shared
 * helpers read the current screen.
 */
package money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screens.Screens.*;

import android.view.View;

import app.ralsania.BillingManager;
import billing.StoreBackend;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogStore;
import com.valledex.ralsania.fragments.StartScreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        prefs();
    }

    @After
    public void tearDown() {
        reset();
    }

    StartScreenActivity activity;

    /**
     * Launches the activity, clicks the start screen's store button and returns the dialog then on
     * top; it also sets activity, which the tests pass to at() and touchable().
     */
    DialogStore openStore() {
        activity = launch();
        StartScreenFragment start = (StartScreenFragment) top(activity);
        click(start.binding.tvStoreButton);
        return (DialogStore) top(activity);
    }

    @Test
    public void storeListsTheSixProductsOnceBillingConnects() {
        DialogStore store = openStore();
        assertEquals(R.id.storeDialog, at(activity));
        assertEquals(View.INVISIBLE, store.binding.progressBar.getVisibility());
        // All six SKUs are cached once connection and product query have both finished, and by
        // then the spinner is hidden.
        assertEquals(6, BillingManager.skuDetailsCache.size());
        assertTrue(store.binding.extraItemButton.hasOnClickListeners());
        assertEquals("sets_1", BillingManager.skuDetailsCache.get("sets_1").getSku());
    }

    @Test
    public void lostBillingServiceShowsFailedToLoadStoreAndUnavailableBillingKeepsWaiting() {
        activity = launch();
        StartScreenFragment start = (StartScreenFragment) top(activity);
        // The store is opened with performClick and a transaction flush alone, so work queued for
        // the main looper has not run when billing is switched off.
        start.binding.tvStoreButton.performClick();
        host(activity).getChildFragmentManager().executePendingTransactions();
        // the service goes away between the connection and the product query
        StoreBackend.setBillingAvailable(false);
        ShadowLooper.idleMainLooper();
        DialogStore store = (DialogStore) top(activity);
        // The failed query shows the toast, leaves the product buttons without listeners and hides
        // the spinner.
        assertEquals("Failed to load store.\nCheck internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(store.binding.firstItemButton.hasOnClickListeners());
        assertEquals(View.INVISIBLE, store.binding.progressBar.getVisibility());

        // no service at all: the setup fails quietly and the store keeps its spinner
        click(store.binding.closeButton);
        start = (StartScreenFragment) top(activity);
        click(start.binding.tvStoreButton);
        store = (DialogStore) top(activity);
        assertEquals(View.VISIBLE, store.binding.progressBar.getVisibility());
        assertFalse(store.binding.firstItemButton.hasOnClickListeners());
    }

    @Test
    public void eachProductIsUnpaidUntilApprovedThenGrantedOnceAndConsumed() {
        DialogStore store = openStore();
        // buttons, skus and coins are parallel arrays: index i pairs a button with its SKU and the
        // coins it should pay, e.g. index 5 is extraItemButton, sets_1 and 2000.
        View[] buttons = {store.binding.firstItemButton, store.binding.secondItemButton, store.binding.thirdItemButton,
                store.binding.fourthItemButton, store.binding.fifthItemButton, store.binding.extraItemButton};
        String[] skus = {"1000", "2800", "3500", "4400", "5500", "sets_1"};
        int[] coins = {1000, 2800, 3500, 4400, 5500, 2000};
        int total = 0;
        int hint = settings.getHintBoosterAmount(), undo = settings.getUndoBoosterAmount();
        int change = settings.getChangeBoosterAmount();
        // Each product gets three clicks. Unpaid, it pays nothing. Approved, it pays its coins and
        // consumes one more token. Clicked again, it pays nothing more. The total ends at 1000 +
        // 2800 + 3500 + 4400 + 5500 + 2000 = 19200.
        for (int i = 0; i < skus.length; i++) {
            click(buttons[i]);
            assertEquals(skus[i] + " unpaid", total, settings.getCoins());
            StoreBackend.approvePurchase(skus[i]);
            click(buttons[i]);
            total += coins[i];
            assertEquals(skus[i] + " paid", total, settings.getCoins());
            assertEquals(i + 1, StoreBackend.consumedTokens().size());
            click(buttons[i]);
            assertEquals(skus[i] + " once", total, settings.getCoins());
        }
        // Across all six purchases each booster grows by exactly 15, and the premium account is
        // set.
        assertEquals(hint + 15, settings.getHintBoosterAmount());
        assertEquals(undo + 15, settings.getUndoBoosterAmount());
        assertEquals(change + 15, settings.getChangeBoosterAmount());
        assertTrue(settings.hasPremiumAccount());
    }

    @Test
    public void storeAdsGiveBoostersOnlyWhenRewardedAndEachComboGivesAllThree() {
        DialogStore store = openStore();
        int hint = settings.getHintBoosterAmount(), undo = settings.getUndoBoosterAmount();
        int change = settings.getChangeBoosterAmount();
        // Unrewarded, the hint ad adds nothing, and the overlay and the window's touchability are
        // restored for the next try.
        click(store.binding.hintAdButton);
        assertEquals(hint, settings.getHintBoosterAmount());
        assertEquals(View.INVISIBLE, store.binding.loadingOverlay.getVisibility());
        assertTrue(touchable(activity.getWindow()));

        // Each rewarded single ad adds 3 to its own booster only.
        RewardedAd.stubRewardNextShow(1, "coins");
        click(store.binding.hintAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        click(store.binding.undoAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        click(store.binding.changeAdButton);
        assertEquals(hint + 3, settings.getHintBoosterAmount());
        assertEquals(undo + 3, settings.getUndoBoosterAmount());
        assertEquals(change + 3, settings.getChangeBoosterAmount());

        // Each rewarded combo adds 3 to all three boosters, so after the earlier 3 the two combos
        // bring each to 3 + 6 = 9.
        RewardedAd.stubRewardNextShow(1, "coins");
        click(store.binding.comboAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        click(store.binding.comboAdButton);
        assertEquals(hint + 9, settings.getHintBoosterAmount());
        assertEquals(undo + 9, settings.getUndoBoosterAmount());
        assertEquals(change + 9, settings.getChangeBoosterAmount());
    }

    @Test
    public void storeAdWithoutLoadedAdSaysNoInternet() {
        activity = launch();
        // Loads fail before the store opens, so the hint ad button has no ad to show, yet it must
        // still hide the overlay and leave the window touchable.
        MobileAds.stubFailLoadsWith(2);
        click(((StartScreenFragment) top(activity)).binding.tvStoreButton);
        DialogStore store = (DialogStore) top(activity);
        click(store.binding.hintAdButton);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, store.binding.loadingOverlay.getVisibility());
        assertTrue(touchable(activity.getWindow()));
    }

    @Test
    public void closeGoesBackWhereTheStoreWasOpenedFrom() {
        DialogStore store = openStore();
        click(store.binding.closeButton);
        assertEquals(R.id.startScreenFragment, at(activity));

        // The store opened over the numbers game with numsGame set closes back to that game rather
        // than to the start screen.
        settings.setInstructions(3);
        open(activity, R.id.numsGameFragment, null);
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("numsGame", true);
        store = open(activity, R.id.storeDialog, args);
        click(store.binding.closeButton);
        assertEquals(R.id.numsGameFragment, at(activity));
    }
}
