package money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @After
    public void tearDown() {
        Money.reset();
    }

    StartScreenActivity activity;

    DialogStore openStore() {
        activity = Money.launch();
        StartScreenFragment start = (StartScreenFragment) Money.top(activity);
        Money.click(start.binding.tvStoreButton);
        return (DialogStore) Money.top(activity);
    }

    @Test
    public void storeListsTheSixProductsOnceBillingConnects() {
        DialogStore store = openStore();
        assertEquals(R.id.storeDialog, Money.currentDestination(activity));
        assertEquals(View.INVISIBLE, store.binding.progressBar.getVisibility());
        assertEquals(6, BillingManager.skuDetailsCache.size());
        assertTrue(store.binding.extraItemButton.hasOnClickListeners());
        assertEquals("sets_1", BillingManager.skuDetailsCache.get("sets_1").getSku());
    }

    @Test
    public void lostBillingServiceShowsFailedToLoadStoreAndUnavailableBillingKeepsWaiting() {
        activity = Money.launch();
        StartScreenFragment start = (StartScreenFragment) Money.top(activity);
        start.binding.tvStoreButton.performClick();
        Money.host(activity).getChildFragmentManager().executePendingTransactions();
        // the service goes away between the connection and the product query
        StoreBackend.setBillingAvailable(false);
        ShadowLooper.idleMainLooper();
        DialogStore store = (DialogStore) Money.top(activity);
        assertEquals("Failed to load store.\nCheck internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(store.binding.firstItemButton.hasOnClickListeners());
        assertEquals(View.INVISIBLE, store.binding.progressBar.getVisibility());

        // no service at all: the setup fails quietly and the store keeps its spinner
        Money.click(store.binding.closeButton);
        start = (StartScreenFragment) Money.top(activity);
        Money.click(start.binding.tvStoreButton);
        store = (DialogStore) Money.top(activity);
        assertEquals(View.VISIBLE, store.binding.progressBar.getVisibility());
        assertFalse(store.binding.firstItemButton.hasOnClickListeners());
    }

    @Test
    public void eachProductIsUnpaidUntilApprovedThenGrantedOnceAndConsumed() {
        DialogStore store = openStore();
        View[] buttons = {store.binding.firstItemButton, store.binding.secondItemButton, store.binding.thirdItemButton,
                store.binding.fourthItemButton, store.binding.fifthItemButton, store.binding.extraItemButton};
        String[] skus = {"1000", "2800", "3500", "4400", "5500", "sets_1"};
        int[] coins = {1000, 2800, 3500, 4400, 5500, 2000};
        int total = 0;
        int hint = Money.settings.getHintBoosterAmount(), undo = Money.settings.getUndoBoosterAmount();
        int change = Money.settings.getChangeBoosterAmount();
        for (int i = 0; i < skus.length; i++) {
            Money.click(buttons[i]);
            assertEquals(skus[i] + " unpaid", total, Money.settings.getCoins());
            StoreBackend.approvePurchase(skus[i]);
            Money.click(buttons[i]);
            total += coins[i];
            assertEquals(skus[i] + " paid", total, Money.settings.getCoins());
            assertEquals(i + 1, StoreBackend.consumedTokens().size());
            Money.click(buttons[i]);
            assertEquals(skus[i] + " once", total, Money.settings.getCoins());
        }
        assertEquals(hint + 15, Money.settings.getHintBoosterAmount());
        assertEquals(undo + 15, Money.settings.getUndoBoosterAmount());
        assertEquals(change + 15, Money.settings.getChangeBoosterAmount());
        assertTrue(Money.settings.hasPremiumAccount());
    }

    @Test
    public void storeAdsGiveBoostersOnlyWhenRewardedAndEverySecondComboIsSkipped() {
        DialogStore store = openStore();
        int hint = Money.settings.getHintBoosterAmount(), undo = Money.settings.getUndoBoosterAmount();
        int change = Money.settings.getChangeBoosterAmount();
        Money.click(store.binding.hintAdButton);
        assertEquals(hint, Money.settings.getHintBoosterAmount());
        assertEquals(View.INVISIBLE, store.binding.loadingOverlay.getVisibility());
        assertFalse(Money.untouchable(activity.getWindow()));

        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(store.binding.hintAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(store.binding.undoAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(store.binding.changeAdButton);
        assertEquals(hint + 3, Money.settings.getHintBoosterAmount());
        assertEquals(undo + 3, Money.settings.getUndoBoosterAmount());
        assertEquals(change + 3, Money.settings.getChangeBoosterAmount());

        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(store.binding.comboAdButton);
        RewardedAd.stubRewardNextShow(1, "coins");
        Money.click(store.binding.comboAdButton);
        assertEquals(hint + 6, Money.settings.getHintBoosterAmount());
        assertEquals(undo + 6, Money.settings.getUndoBoosterAmount());
        assertEquals(change + 6, Money.settings.getChangeBoosterAmount());
    }

    @Test
    public void storeAdWithoutLoadedAdSaysNoInternet() {
        activity = Money.launch();
        MobileAds.stubFailLoadsWith(2);
        Money.click(((StartScreenFragment) Money.top(activity)).binding.tvStoreButton);
        DialogStore store = (DialogStore) Money.top(activity);
        Money.click(store.binding.hintAdButton);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, store.binding.loadingOverlay.getVisibility());
        assertFalse(Money.untouchable(activity.getWindow()));
    }

    @Test
    public void closeGoesBackWhereTheStoreWasOpenedFrom() {
        DialogStore store = openStore();
        Money.click(store.binding.closeButton);
        assertEquals(R.id.startScreenFragment, Money.currentDestination(activity));

        Money.settings.setInstructions(3);
        Money.open(activity, R.id.numsGameFragment, null);
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("numsGame", true);
        store = Money.open(activity, R.id.storeDialog, args);
        Money.click(store.binding.closeButton);
        assertEquals(R.id.numsGameFragment, Money.currentDestination(activity));
    }
}
