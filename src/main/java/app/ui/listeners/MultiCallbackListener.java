package app.ui.listeners;

import android.content.IntentSender;
import android.database.Cursor;
import android.util.Log;

import com.valledex.ralsania.App;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogGameOver;
import com.valledex.ralsania.dialogs.DialogNewHighScore;
import com.valledex.ralsania.fragments.StartScreenFragment;

import app.dialogs.GameOverAnimationListener;
import app.dialogs.RewardedAdLoader;
import app.ralsania.RewardedAdManager;
import settings.GameData;
import settings.SharedPreferencesSettings;

import n4.p_2;

import r4.o_2;

import v5.mu0;

/**
 * Shared callback for several interfaces. The constructor fixes flag and the object type. Only f
 * and onRewarded branch on flag, while b, d and e cast object directly, so each must be reached
 * only through its matching constructor (StartScreenActivity, b8.b_2, n4.d_2).
 */
public final class MultiCallbackListener implements t7.b_2, o_2, RewardedAdManager.RewardListener, o4.b_2.a_2, p_2.b_2, v8.a_2.a_3 {

    public final int flag;
    public final Object object;

    public MultiCallbackListener(StartScreenActivity object) {
        this.flag = 0;
        this.object = object;
    }

    public MultiCallbackListener(b8.b_2 object) {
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

    public MultiCallbackListener(n4.d_2 object) {
        this.flag = 7;
        this.object = object;
    }

    public MultiCallbackListener(RewardedAdManager object) {
        this.flag = 6;
        this.object = object;
    }

    @Override
    public Object a(Object obj) {
        p_2 store = (p_2) this.object;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            int droppedCount = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.c(droppedCount, k4.c_2.a_2.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public void b(Object obj) {
        StartScreenActivity activity = (StartScreenActivity) this.object;
        k7.a_2 updateInfo = (k7.a_2) obj;
        // 2: an update is available
        if (updateInfo.a == 2 && updateInfo.a(k7.c_2.c(0)) != null) {
            try {
                activity.appUpdateManager.d(updateInfo, 0, activity, 10);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            // This registration runs even when starting the flow threw, since the catch only
            // prints the stack trace.
            activity.appUpdateManager.a(activity.installStateListener);
        }
    }

    @Override
    public void f(mu0 reward) {
        // Flag 2 stores the amount on the loader's dialog; any other flag, in practice 6, stores
        // it on the manager.
        switch (this.flag) {
            case 2: {
                RewardedAdLoader loader = (RewardedAdLoader) this.object;
                da.a_2.a_3 logger = da.a_2.a;
                logger.a("RewardedAd The user earned the reward");
                loader.dialog.rewardAmount = reward.k();
                logger.a("RewardedAd rewardAmount = %s", loader.dialog.rewardAmount);
                return;
            }
            default: {
                RewardedAdManager manager = (RewardedAdManager) this.object;
                manager.rewardAmount = reward.k();
                return;
            }
        }
    }

    @Override
    public void d(v8.b_2 provider) {
        b8.b_2 proxy = (b8.b_2) this.object;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's value in proxy.b for later reads.
        proxy.b.set((b8.a_2) provider.get());
    }

    @Override
    public void onRewarded(int i) {
        switch (this.flag) {
            case 3: {
                DialogGameOver dialog = (DialogGameOver) this.object;
                // Only result 1 credits the reward; any other result leaves the dialog unchanged.
                if (i == 1) {
                    dialog.window.clearFlags(16);
                    dialog.binding.loadingView.setVisibility(4);
                    dialog.binding.watchAdButton.setClickable(false);
                    dialog.binding.watchAdButton.setImageResource(2131231000);
                    dialog.binding.watchAdText.setVisibility(4);
                    dialog.binding.rewardText.setText("+ " + dialog.rewardAmount);
                    dialog.binding.rewardText.startAnimation(dialog.rewardAnimation);
                    GameData gameData = dialog.getGameData();
                    int amount = dialog.rewardAmount;
                    ((SharedPreferencesSettings) gameData).addReward(amount);
                    dialog.rewardAnimation.setAnimationListener(new GameOverAnimationListener(dialog));
                    // The used ad manager is cleared and a fresh one loaded, so each reward needs
                    // a new ad.
                    dialog.rewardedAdManager.clear(App.context);
                    dialog.rewardedAdManager = RewardedAdManager.load(App.context);
                }
                return;
            }
            default: {
                DialogNewHighScore dialog = (DialogNewHighScore) this.object;
                if (i == 1) {
                    dialog.binding.watchAdButton.setClickable(false);
                    dialog.binding.watchAdButton.setImageResource(2131231000);
                    dialog.binding.watchAdText.setVisibility(4);
                    // The text is set before doubling, so it shows the base amount. Example:
                    // rewardAmount 30 shows "+ 30", becomes 60, and 60 / 2 = 30 is added to the
                    // saved reward.
                    dialog.binding.rewardText.setText("+ " + dialog.rewardAmount);
                    int amount = dialog.rewardAmount;
                    dialog.rewardAmount = amount + amount;
                    dialog.binding.rewardText.startAnimation(dialog.rewardAnimation);
                    GameData gameData = dialog.getGameData();
                    int added = dialog.rewardAmount / 2;
                    ((SharedPreferencesSettings) gameData).addReward(added);
                }
                // This runs for every result, so the loading view is hidden and the window flag
                // cleared even when no reward was earned.
                dialog.binding.loadingView.setVisibility(4);
                dialog.window.clearFlags(16);
                dialog.rewardedAdManager.clear(App.context);
                dialog.rewardedAdManager = RewardedAdManager.load(App.context);
                return;
            }
        }
    }

    @Override
    public Object e() {
        // Delegates to the wrapped n4.d_2.
        return ((n4.d_2) this.object).b();
    }
}
