/*
 * Bridges callbacks from Play Core app updates, rewarded ads, a deferred Crashlytics component and
 * an event store to the objects that own them. Each constructor records a flag with one owner
 * object, and each callback casts that object back to the type it expects. The rewarded-ad
 * callbacks copy reward amounts into the loader, manager or dialog that asked for the ad.
 * onRewarded then updates the result dialog, credits coins through SharedPreferencesSettings and
 * replaces the dialog's ad manager with a fresh instance.
 */
package app.ui.listeners;

import android.content.IntentSender;
import android.database.Cursor;
import android.util.Log;
import android.view.WindowManager;

import com.valledex.ralsania.App;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogGameOver;
import com.valledex.ralsania.dialogs.DialogNewHighScore;
import com.valledex.ralsania.fragments.StartScreenFragment;

import app.dialogs.GameOverAnimationListener;
import app.dialogs.RewardedAdLoader;
import app.ralsania.RewardedAdManager;
import settings.GameData;
import settings.SharedPreferencesSettings;

import events.LogEventDropped;
import persistence.EventStore;
import report.CrashlyticsNativeComponent;
import report.CrashlyticsNativeComponentDeferredProxy;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import deferred.DeferredValue;
import deferred.ValueProvider;
import logging.Logger;
import sync.Guard;

/**
 * Shared callback for several interfaces. The constructor fixes flag and the object type. Only
 * onUserEarnedReward and onRewarded branch on flag, while onSuccess, onAvailable and fetch cast
 * object directly, so each must be reached only through its matching constructor
 * (StartScreenActivity, CrashlyticsNativeComponentDeferredProxy, EventStore).
 */
public final class MultiCallbackListener implements OnSuccessListener, OnUserEarnedRewardListener, RewardedAdManager.RewardListener, Guard.Section, EventStore.Query, DeferredValue.Callback {

    /**
     * Codes set by the constructors: StartScreenActivity 0, RewardedAdLoader 2, DialogGameOver 3,
     * DialogNewHighScore 4, StartScreenFragment 5, RewardedAdManager 6, EventStore 7,
     * CrashlyticsNativeComponentDeferredProxy 10.
     */
    public final int flag;
    public final Object object;

    public MultiCallbackListener(StartScreenActivity object) {
        this.flag = 0;
        this.object = object;
    }

    public MultiCallbackListener(CrashlyticsNativeComponentDeferredProxy object) {
        this.flag = 10;
        this.object = object;
    }

    public MultiCallbackListener(DialogGameOver object) {
        this.flag = 3;
        this.object = object;
    }

    public MultiCallbackListener(DialogNewHighScore object) {
        this.flag = 4;
        this.object = object;
    }

    public MultiCallbackListener(StartScreenFragment object) {
        this.flag = 5;
        this.object = object;
    }

    public MultiCallbackListener(RewardedAdLoader object) {
        this.flag = 2;
        this.object = object;
    }

    public MultiCallbackListener(EventStore object) {
        this.flag = 7;
        this.object = object;
    }

    public MultiCallbackListener(RewardedAdManager object) {
        this.flag = 6;
        this.object = object;
    }

    @Override
    public Object hasEvents(Object obj) {
        // Like fetch, this casts object to EventStore without checking flag, so only an instance
        // built with the EventStore constructor works here.
        EventStore store = (EventStore) this.object;
        Cursor cursor = (Cursor) obj;
        // Each row gives a dropped count from column 0 and a log source from column 1, recorded as
        // dropped for reaching the retry limit; an empty cursor records nothing, and the method
        // always returns null.
        while (cursor.moveToNext()) {
            int droppedCount = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordLogEventDropped(droppedCount, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public void onSuccess(Object obj) {
        StartScreenActivity activity = (StartScreenActivity) this.object;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // 2: an update is available
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(0)) {
            try {
                // Launches the update flow from the activity with request code 10; if sending the
                // intent fails, the trace is printed and the listener below is still registered.
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, activity, 10);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            activity.appUpdateManager.registerListener(activity.installStateListener);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Flag 2 stores the amount on the loader's dialog and logs it; every other flag treats
        // object as a RewardedAdManager.
        switch (this.flag) {
            case 2: {
                RewardedAdLoader loader = (RewardedAdLoader) this.object;
                Logger.LogTree logger = Logger.tree;
                logger.log("RewardedAd The user earned the reward");
                loader.dialog.rewardAmount = reward.getAmount();
                logger.log("RewardedAd rewardAmount = %s", loader.dialog.rewardAmount);
                return;
            }
            default: {
                RewardedAdManager manager = (RewardedAdManager) this.object;
                manager.rewardAmount = reward.getAmount();
                return;
            }
        }
    }

    @Override
    public void onAvailable(ValueProvider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.object;
        // Priority 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's value in proxy.availableNativeComponent for later reads.
        proxy.availableNativeComponent.set((CrashlyticsNativeComponent) provider.get());
    }

    @Override
    public void onRewarded(int i) {
        // Flag 3 handles DialogGameOver and every other flag treats object as DialogNewHighScore;
        // in both branches any value of i other than 1 only resets the loading state and the ad
        // manager.
        switch (this.flag) {
            case 3: {
                DialogGameOver dialog = (DialogGameOver) this.object;
                // Every result releases the window and the spinner; only result 1 credits the reward.
                dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.binding.progressBarGameOver.setVisibility(4);
                if (i == 1) {
                    dialog.binding.ibDoubleCoinsGameOver.setClickable(false);
                    dialog.binding.ibDoubleCoinsGameOver.setImageResource(R.drawable.ic_double_coins_used);
                    dialog.binding.ivAdsIcon.setVisibility(4);
                    // The label shows goldReward as the extra coins and that same amount is
                    // credited; getGameStats must return a SharedPreferencesSettings or the cast
                    // below throws ClassCastException.
                    dialog.binding.tvCoinsAddedGameOver.setText("+ " + dialog.goldReward);
                    dialog.binding.tvCoinsAddedGameOver.startAnimation(dialog.fadeOutAnimation);
                    GameData gameData = dialog.getGameStats();
                    int amount = dialog.goldReward;
                    ((SharedPreferencesSettings) gameData).addCoins(amount);
                    dialog.fadeOutAnimation.setAnimationListener(new GameOverAnimationListener(dialog));
                }
                // The used ad manager is cleared and a fresh one loaded after every result, so the
                // next try has a new ad.
                dialog.rewardedAdManager.reinitialize(App.context);
                dialog.rewardedAdManager = RewardedAdManager.getInstance(App.context);
                return;
            }
            default: {
                DialogNewHighScore dialog = (DialogNewHighScore) this.object;
                if (i == 1) {
                    dialog.binding.watchAdButton.setClickable(false);
                    dialog.binding.watchAdButton.setImageResource(R.drawable.ic_double_coins_used);
                    dialog.binding.watchAdText.setVisibility(4);
                    // The label is set before doubling, so it shows the original amount.
                    dialog.binding.rewardText.setText("+ " + dialog.rewardAmount);
                    int amount = dialog.rewardAmount;
                    // Example: rewardAmount 50 becomes 100, the label reads + 50 and added is 100
                    // / 2 = 50, so the coins credited equal the original amount while the field
                    // keeps the doubled total.
                    dialog.rewardAmount = amount + amount;
                    dialog.binding.rewardText.startAnimation(dialog.rewardAnimation);
                    GameData gameData = dialog.getGameData();
                    int added = dialog.rewardAmount / 2;
                    ((SharedPreferencesSettings) gameData).addCoins(added);
                }
                // Unlike the game-over branch, the loading view and touch block are released after
                // the reward handling, but still for every value of i.
                dialog.binding.loadingView.setVisibility(4);
                dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // As in the game-over branch, the used manager is reinitialised and replaced after
                // each result.
                dialog.rewardedAdManager.reinitialize(App.context);
                dialog.rewardedAdManager = RewardedAdManager.getInstance(App.context);
                return;
            }
        }
    }

    @Override
    public Object fetch() {
        // Delegates to the wrapped EventStore.
        return ((EventStore) this.object).cleanUp();
    }
}
