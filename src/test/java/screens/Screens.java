/*
 * Shared static helpers for the screens tests. The static settings and controller fields carry the
 * current preferences and activity controller between calls, so prefs must run before launch, and
 * launch before recreate. host, nav, at and top read the activity's navigation host, its
 * controller, the current destination id and the topmost child fragment. open and click act, then
 * idle the main looper so queued navigation and view work finish before a test asserts. args
 * builds a Bundle from key-value pairs.
 */
package screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import settings.SharedPreferencesSettings;

/** Starts the app on its start screen and reaches the other screens the way the app does. */
public final class Screens {
    /**
     * Set by prefs and launch and read by every later helper and test. A test must call prefs
     * first so the previous test's values are replaced.
     */
    public static SharedPreferencesSettings settings;
    public static ActivityController<StartScreenActivity> controller;

    /** Clears what a test left in the ad and billing stand-ins and the app's shared managers. */
    public static void reset() {
        StoreBackend.reset();
        MobileAds.stubResetLoads();
        // The manager singletons are dropped so the next launch creates new ones instead of
        // reusing an earlier test's state.
        RewardedAdManager.instance = null;
        BillingManager.instance = null;
        BillingManager.skuDetailsCache.clear();
    }

    /** Fresh preferences, as on a second start without the weekly deal due. */
    public static SharedPreferencesSettings prefs() {
        // Every media source gets media info with a 60000 ms duration and no preparation delay, so
        // players can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        reset();
        settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        // clear wipes the previous test's keys before the three seed values are written. commit
        // writes them synchronously, before any activity reads them.
        settings.getPrefs().edit().clear().putLong("timeMillisToShowOffer", System.currentTimeMillis())
                .putInt("adAlreadyShown", 1).putInt("isNotFirstLaunch", 1).commit();
        return settings;
    }

    public static StartScreenActivity launch() {
        // setup takes the activity through create, start, resume and visible. The idle then runs
        // navigation posted during that time.
        controller = Robolectric.buildActivity(StartScreenActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The launched activity as the system recreates it with its saved state. */
    public static StartScreenActivity recreate() {
        // The controller now holds a new activity instance, so callers must use the returned one.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static NavHostFragment host(Activity activity) {
        return (NavHostFragment) ((StartScreenActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public static NavController nav(Activity activity) {
        return host(activity).getNavController();
    }

    public static int at(Activity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(Activity activity) {
        // The last child fragment of the nav host counts as the top. An empty list throws. The
        // cast is unchecked, so a wrong T fails only where the caller assigns the result.
        List<Fragment> fragments = host(activity).getChildFragmentManager().getFragments();
        return (T) fragments.get(fragments.size() - 1);
    }

    /** Navigates as the screen before it would and returns the fragment or dialog now on top. */
    public static <T extends Fragment> T open(Activity activity, int destination, Bundle args) {
        nav(activity).navigate(destination, args);
        ShadowLooper.idleMainLooper();
        return top(activity);
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static boolean touchable(Window window) {
        // A window without FLAG_NOT_TOUCHABLE accepts touches.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    public static Bundle args(Object... pairs) {
        Bundle bundle = new Bundle();
        // Pairs run key then value. A Boolean is stored with putBoolean, and any other value is
        // cast to Integer, so other types throw ClassCastException and an odd count throws an
        // index exception.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean) bundle.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            else bundle.putInt((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return bundle;
    }
}
