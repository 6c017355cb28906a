/*
 * Runs the app in one full-screen activity. Before any resources are used, attachBaseContext swaps
 * in a context configured with the stored locale. onCreate then loads sounds, starts vibration
 * support when the setting is on and asks the in-app update manager for update info. Background
 * music is created in onStart and stopped in onStop, and the install-state listener is
 * unregistered in onDestroy.
 */
package com.valledex.ralsania.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.valledex.ralsania.R;

import java.util.Locale;

import app.ralsania.MusicPlayer;
import app.ralsania.SoundEffectPlayer;
import app.ui.listeners.MultiCallbackListener;
import app.ui.listeners.StartScreenUiVisibilityListener;
import app.ui.listeners.UpdateDownloadedListener;
import settings.SharedPreferencesSettings;
import vibration.VibrationManager;

/**
 * The one activity: full screen, in the stored language, hosting the navigation graph.
 */
public class StartScreenActivity extends FragmentActivity {

    /**
     * Created in onCreate and used again in onDestroy.
     */
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    protected void attachBaseContext(Context base) {
        // When getLocale returns null, the base context is passed on unchanged and the device
        // language applies.
        String locale = new SharedPreferencesSettings(base).getLocale();
        if (locale != null) {
            // The current configuration is copied so only the locale changes;
            // createConfigurationContext returns a new context rather than altering the base one.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(locale));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        hideSystemBars();

        SharedPreferencesSettings settings = new SharedPreferencesSettings(this);
        // Runs on every creation, including the recreation after a language change.
        SoundEffectPlayer.getInstance().loadSounds(this);
        if (settings.isVibrationOn()) {
            VibrationManager.getInstance().init(this);
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Kept in a field so onDestroy can unregister it from the same manager.
        installStateListener = new UpdateDownloadedListener(this);
        // The request is asynchronous; MultiCallbackListener runs only if it succeeds.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MultiCallbackListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden again each time the window regains focus, not only once in onCreate.
        if (hasFocus) {
            hideSystemBars();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The music setting is re-read on every start, and the null check stops a second player
        // from being created while one already exists.
        if (new SharedPreferencesSettings(this).isBackgroundMusicOn() && MusicPlayer.getInstance().player == null) {
            MusicPlayer.getInstance().createPlayer(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music stops whenever the activity leaves the screen, whatever the setting.
        MusicPlayer.getInstance().stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appUpdateManager.unregisterListener(installStateListener);
    }

    void hideSystemBars() {
        View decorView = getWindow().getDecorView();
        // DialogNewHighScore.onStart applies the same value to its own window; the visibility
        // listener is attached again on each call.
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new StartScreenUiVisibilityListener(decorView));
    }
}
