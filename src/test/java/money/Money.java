package money;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ralsania.BillingManager;
import app.ralsania.RewardedAdManager;
import billing.StoreBackend;

import com.google.android.gms.ads.MobileAds;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import settings.SharedPreferencesSettings;

/** Starts the app and reaches its screens the way the app does; resets the shared ad and store state. */
final class Money {
    static SharedPreferencesSettings settings;

    /** Clears what a test left in the ad and billing stand-ins and the app's shared managers. */
    static void reset() {
        StoreBackend.reset();
        MobileAds.stubResetLoads();
        RewardedAdManager.instance = null;
        BillingManager.instance = null;
        BillingManager.skuDetailsCache.clear();
    }

    static StartScreenActivity launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        reset();
        settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        // no weekly super deal in the way of the store button
        settings.getPrefs().edit().putLong("timeMillisToShowOffer", System.currentTimeMillis())
                .putInt("adAlreadyShown", 1).putInt("isNotFirstLaunch", 1).commit();
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static NavHostFragment host(Activity activity) {
        return (NavHostFragment) ((StartScreenActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static NavController nav(Activity activity) {
        return host(activity).getNavController();
    }

    /** Navigates and returns the fragment or dialog now on top. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(Activity activity, int destination, Bundle args) {
        nav(activity).navigate(destination, args);
        ShadowLooper.idleMainLooper();
        return (T) top(activity);
    }

    static Fragment top(Activity activity) {
        java.util.List<Fragment> fragments = host(activity).getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static int currentDestination(Activity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean untouchable(android.view.Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }
}
