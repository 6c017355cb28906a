package screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ralsania.RewardedAdManager;

import com.google.android.gms.ads.MobileAds;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import settings.SharedPreferencesSettings;

/** Starts the app on its start screen and reaches the other screens the way the app does. */
final class Screens {
    static SharedPreferencesSettings settings;

    /** Fresh preferences, as on a second start without the weekly deal due. */
    static SharedPreferencesSettings prefs() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MobileAds.stubResetLoads();
        RewardedAdManager.instance = null;
        settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        settings.getPrefs().edit().clear().putLong("timeMillisToShowOffer", System.currentTimeMillis())
                .putInt("adAlreadyShown", 1).putInt("isNotFirstLaunch", 1).commit();
        return settings;
    }

    static StartScreenActivity launch() {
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

    static int at(Activity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T top(Activity activity) {
        List<Fragment> fragments = host(activity).getChildFragmentManager().getFragments();
        return (T) fragments.get(fragments.size() - 1);
    }

    /** Navigates as the screen before it would and returns the fragment or dialog now on top. */
    static <T extends Fragment> T open(Activity activity, int destination, Bundle args) {
        nav(activity).navigate(destination, args);
        ShadowLooper.idleMainLooper();
        return top(activity);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Bundle args(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean) bundle.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            else bundle.putInt((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return bundle;
    }
}
