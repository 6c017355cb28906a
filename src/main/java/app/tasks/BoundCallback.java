/*
 * Pairs two objects, whose types depend on the constructor used, and implements several callback
 * interfaces. Each method casts first and second back to the pair it expects, so calling a method
 * on an instance built by another constructor throws ClassCastException. The pairs serve an
 * event-store lookup, purchase updates that consume each purchase and grant coins, rewarded-ad
 * booster grants, fan-out of one deferred value to two handlers, a pending-events check, and
 * profile-installer diagnostics posted through an executor.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.WindowManager;

import androidx.profileinstaller.ProfileInstaller;

import billing.PlayStoreClient;
import billing.BillingOutcome;
import billing.Outcomes;
import billing.ConsumeRequest;
import billing.ConsumeTask;
import billing.ConsumeTimeoutTask;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valledex.ralsania.App;
import com.valledex.ralsania.dialogs.DialogStore;

import components.LazyOptionalProvider;
import deferred.DeferredValue;
import deferred.ValueProvider;
import events.EventLogger;
import logging.Logger;
import app.ralsania.BillingManager;
import monetization.ConsumeCallback;
import app.ralsania.RewardedAdManager;
import persistence.EventStore;
import profiles.DeviceProfileWriter;
import scheduling.EventUploader;
import settings.SharedPreferencesSettings;
import sync.Guard;
import transport.EventContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class BoundCallback implements
        RewardedAdManager.RewardListener, billing.PurchasesListener, Guard.Section, EventStore.Query, DeferredValue.Callback {
    /**
     * Set by whichever constructor was used; only the matching interface method casts it
     * correctly.
     */
    public final Object first;
    public final Object second;

    public BoundCallback(DialogStore dialogStore, String str) {
        first = dialogStore;
        second = str;
    }

    public BoundCallback(Executor executor, ProfileInstaller.DiagnosticsCallback callback) {
        first = executor;
        second = callback;
    }

    public BoundCallback(EventStore store, EventContext eventContext) {
        first = store;
        second = eventContext;
    }

    public BoundCallback(EventUploader uploader, EventContext eventContext) {
        first = uploader;
        second = eventContext;
    }

    public BoundCallback(DeferredValue.Callback handler, DeferredValue.Callback nextHandler) {
        first = handler;
        second = nextHandler;
    }

    public BoundCallback(BillingManager billingManager, BillingManager.PurchaseListener purchaseListener) {
        first = billingManager;
        second = purchaseListener;
    }

    @Override
    public Object hasEvents(final Object obj) {
        EventStore eventStore = (EventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        EventLogger logger = EventStore.eventLogger;
        Long contextId = eventStore.getContextId(sqLiteDatabase, eventContext);
        // With no context id there is nothing to match, so the result is false without running a
        // query.
        if (contextId == null) {
            return false;
        } else {
            // LIMIT 1 stops at the first matching row, so moveToNext is true exactly when such a
            // row exists.
            Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    new String[]{contextId.toString()});
            try {
                return cursor.moveToNext();
            } finally {
                // Closing in finally releases the cursor even if moveToNext throws.
                cursor.close();
            }
        }
    }

    /**
     * Acts only on response code 0 (OK) with a non-null list; every purchase is submitted for
     * consumption and then credited according to its first SKU.
     */
    public void onPurchasesUpdated(final BillingOutcome billingResponse, final List list) {
        BillingManager billingManager = (BillingManager) first;
        BillingManager.PurchaseListener purchaseListener = (BillingManager.PurchaseListener) second;
        Map<String, SkuDetails> skuDetails = BillingManager.skuDetailsCache;
        if (billingResponse.responseCode == 0 && list != null) {
            Logger.tree.debug("updateCoins purchases.size = %s", new Object[]{list.size()});
            for (Purchase purchase : (List<Purchase>) list) {
                Logger.tree.debug("updateCoins purchase = %s", new Object[]{purchase.getSkus()});
                JSONObject json = purchase.parsedJson;
                // Prefers the "token" key in the purchase JSON and falls back to "purchaseToken".
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeRequest consumeRequest = new ConsumeRequest();
                consumeRequest.purchaseToken = token;
                ConsumeCallback consumeCallback = ConsumeCallback.INSTANCE;
                PlayStoreClient connection = (PlayStoreClient) billingManager.billingClient;
                // Consumption is submitted only when the client is ready, with a 30000 ms timeout
                // task; a null return from submit leads to currentFailure. Coins are granted below
                // whether or not the consume was submitted.
                if (!connection.isReady()) {
                    BillingOutcome disconnected = Outcomes.DISCONNECTED;
                } else if (connection.submit(new ConsumeTask(connection, consumeRequest, consumeCallback), 30000L,
                        new ConsumeTimeoutTask(consumeCallback, consumeRequest), connection.callbackHandler()) == null) {
                    connection.currentFailure();
                }
                // Only the first SKU decides the reward.
                String sku = (String) purchase.getSkus().get(0);
                DialogStore store = ((DialogStore.PurchaseHandler) purchaseListener).dialogStore;
                int dialogId = DialogStore.DIALOG_ID;
                // Cases that break reach activatePremium after the switch; "1000" and unknown SKUs
                // use continue and skip it. For "2800", 2800 coins are added and premium is
                // activated, while "1000" adds 1000 coins and removes the premiumAccount
                // preference instead.
                switch (sku) {
                    case "sets_1":
                        store.addCoins(2000);
                        // Argument order is change, hint, undo, matching the three badges played
                        // afterwards.
                        store.boosters.updateAmounts(-15, -15, -15);
                        store.effects.play(store.binding.setChangeBadge);
                        store.effects.play(store.binding.setHintBadge);
                        store.effects.play(store.binding.setUndoBadge);
                        break;
                    case "1000": {
                        store.addCoins(1000);
                        SharedPreferencesSettings settings = (SharedPreferencesSettings) store.getSettings();
                        SharedPreferences.Editor editor = settings.getPrefs().edit();
                        editor.remove(settings.prefKey("premiumAccount"));
                        // apply writes the removal asynchronously without blocking this callback.
                        editor.apply();
                        continue;
                    }
                    case "2800":
                        store.addCoins(2800);
                        break;
                    case "3500":
                        store.addCoins(3500);
                        break;
                    case "4400":
                        store.addCoins(4400);
                        break;
                    case "5500":
                        store.addCoins(5500);
                        break;
                    default:
                        continue;
                }
                ((SharedPreferencesSettings) store.getSettings()).activatePremium();
            }
        }
    }

    @Override
    public void onRewarded(int i) {
        DialogStore dialogStore = (DialogStore) first;
        String str = (String) second;
        int dialogId = DialogStore.DIALOG_ID;
        if (i == 1) {
            switch (str) {
                case "boostersHint":
                    // Arguments are change, hint, undo: the rewarded booster gets -3 and the other
                    // two -99, matching the badge that is played.
                    dialogStore.boosters.updateAmounts(-99, -3, -99);
                    dialogStore.effects.play(dialogStore.binding.hintBadge);
                    break;
                case "boostersUndo":
                    dialogStore.boosters.updateAmounts(-99, -99, -3);
                    dialogStore.effects.play(dialogStore.binding.undoBadge);
                    break;
                case "boostersChange":
                    dialogStore.boosters.updateAmounts(-3, -99, -99);
                    dialogStore.effects.play(dialogStore.binding.changeBadge);
                    break;
                case "boostersCombo":
                    // A second reward from the same ad is skipped; DialogStore clears the flag
                    // before each ad.
                    if (dialogStore.skipNextCombo) {
                        dialogStore.skipNextCombo = false;
                    } else {
                        dialogStore.boosters.updateAmounts(-3, -3, -3);
                        dialogStore.effects.play(dialogStore.binding.comboChangeBadge);
                        dialogStore.effects.play(dialogStore.binding.comboHintBadge);
                        dialogStore.effects.play(dialogStore.binding.comboUndoBadge);
                        // The next boostersCombo callback sees this flag, clears it and grants
                        // nothing.
                        dialogStore.skipNextCombo = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // 4 is View.INVISIBLE; clearing FLAG_NOT_TOUCHABLE gives touch input back to the activity
        // window.
        dialogStore.binding.loadingOverlay.setVisibility(4);
        dialogStore.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // After reinitializing, the dialog stores whatever instance getInstance returns next, not
        // the one it held.
        dialogStore.rewardedAdManager.reinitialize(App.instance);
        dialogStore.rewardedAdManager = RewardedAdManager.getInstance(App.instance);
    }

    @Override
    public void onAvailable(ValueProvider provider) {
        DeferredValue.Callback handler = (DeferredValue.Callback) first;
        DeferredValue.Callback nextHandler = (DeferredValue.Callback) second;
        int state = LazyOptionalProvider.STATE;
        handler.onAvailable(provider);
        nextHandler.onAvailable(provider);
    }

    @Override
    public Object fetch() {
        EventUploader uploader = (EventUploader) first;
        EventContext eventContext = (EventContext) second;
        // Delegates to the uploader's event store for this context.
        return uploader.eventStore.hasPendingEvents(eventContext);
    }

    /**
     * Posts two diagnostics and possibly one result to the callback through the executor.
     * Diagnostic 1 or 2 depends on whether the current profile exists with more than 10 bytes, and
     * 3 or 4 applies the same test to the reference profile. Example: l = 500, current length 500,
     * reference missing gives diagnostics 1 and 4, then result 2, and returns true. With l = 900,
     * current 500 and reference 300, only the diagnostics are posted and the method returns false.
     */
    public boolean scheduleFrame(final long l, final DeviceProfileWriter.ProfileFileStatus status) {
        Executor executor = (Executor) first;
        DispatchRunnable dr;
        ProfileInstaller.DiagnosticsCallback callback = (ProfileInstaller.DiagnosticsCallback) second;
        boolean c = status.currentExists;
        long l2 = status.currentLength;
        boolean d = status.referenceExists;
        long l3 = status.referenceLength;
        if (c && l2 > 10) {
            // The last constructor argument picks the call in DispatchRunnable: 0 for
            // onDiagnosticReceived, 1 for onResultReceived.
            dr = new DispatchRunnable(callback, 1, null, 0);
        } else {
            dr = new DispatchRunnable(callback, 2, null, 0);
        }
        executor.execute(dr);
        if (d && l3 > 10) {
            dr = new DispatchRunnable(callback, 3, null, 0);
        } else {
            dr = new DispatchRunnable(callback, 4, null, 0);
        }
        executor.execute(dr);
        if (l > 0 && l == l2) {
            dr = new DispatchRunnable(callback, 2, null, 1);
        } else if (l > 0 && l == l3) {
            dr = new DispatchRunnable(callback, 2, null, 1);
        } else if (l <= 0 || l >= l2 && l >= l3) {
            return false;
        } else {
            // Reached when l is positive, matches neither length and is below at least one of
            // them.
            dr = new DispatchRunnable(callback, 2, null, 1);
        }
        executor.execute(dr);
        return true;
    }
}
