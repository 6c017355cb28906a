/*
 * Drives the start screen's flexible app update through FakeAppUpdateManager, then the music and
 * sound-effect singletons on Robolectric's media shadows. setUp gives every media source a 2000 ms
 * duration so the MediaPlayer shadows can prepare. The update test puts the fake in place of the
 * activity's update manager before asking for update info, because the activity itself is the
 * success listener. The audio tests call the singletons directly and release them, so pools and
 * players left by earlier tests do not affect the checks.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.List;

import app.ralsania.MusicPlayer;
import app.ralsania.SoundEffectPlayer;
import app.ui.listeners.MultiCallbackListener;
import settings.SharedPreferencesSettings;

/** App update flow with the Install snackbar, background music, sound effects. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAudioTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without a media info provider the shadow MediaPlayer cannot load a source; 2000 is the
        // duration and 0 the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void flexibleUpdateStartsAndDownloadedUpdateInstallsFromSnackbar() {
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        // The activity's field must hold the fake before the info request, so the activity uses it
        // for the update flow.
        activity.appUpdateManager = updates;
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The activity, wrapped as a success listener, gets the update info and starts the
        // flexible flow, shown by the confirmation dialog.
        updates.getAppUpdateInfo().addOnSuccessListener(new MultiCallbackListener(activity));
        ShadowLooper.idleMainLooper();
        assertTrue(updates.isConfirmationDialogVisible());

        updates.userAcceptsUpdate();
        updates.downloadStarts();
        // Accepting, starting and finishing the download moves the fake to the downloaded state;
        // idling then lets the activity show its snackbar.
        updates.downloadCompletes();
        ShadowLooper.idleMainLooper();
        // The Install button is the snackbar's action view, found by the material library's id.
        TextView install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Install", install.getText().toString());
        // Clicking it completes the update, which the fake shows as the install splash screen.
        install.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void backgroundMusicLoopsQuietlyOnceItIsPreparedAndStops() {
        MusicPlayer music = MusicPlayer.getInstance();
        // createPlayer sets looping and a 0.2 volume before preparation; playback starts only from
        // the prepared listener.
        music.createPlayer(app);
        MediaPlayer player = music.player;
        assertTrue(player.isLooping());
        assertEquals(0.2f, shadowOf(player).getLeftVolume(), 0.001f);
        shadowOf(player).invokePreparedListener();
        assertTrue(player.isPlaying());

        // stopMusic releases the player and clears the field, and the shadow ends in the END
        // state.
        music.stopMusic();
        assertNull(music.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void soundEffectsLoadOnlyWithSoundOnThenPlayAndRelease() {
        SharedPreferencesSettings settings = new SharedPreferencesSettings(app);
        SoundEffectPlayer sounds = SoundEffectPlayer.getInstance();
        // Releasing first clears any pool left on this singleton by an earlier test.
        sounds.release();
        // With gameSound at 0, loading creates no pool, and playSound must not fail without one.
        settings.putInt("gameSound", 0);
        sounds.loadSounds(app);
        assertNull(sounds.soundPool);
        sounds.playSound(sounds.coinSoundId);

        settings.putInt("gameSound", 1);
        sounds.loadSounds(app);
        List<Integer> ids = List.of(sounds.gameOverSoundId, sounds.restartSoundId, sounds.amazingSoundId, sounds.incredibleSoundId,
                sounds.newHighScoreSoundId, sounds.wowSoundId, sounds.breakBlockSoundId, sounds.coinSoundId);
        // All eight ids are distinct, so each effect was loaded on its own.
        assertEquals(8, new HashSet<>(ids).size());
        SoundPool pool = sounds.soundPool;
        sounds.playSound(sounds.coinSoundId);
        // The shadow pool records that the coin resource was played.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.coin));

        sounds.release();
        // release clears the pool field, so a later loadSounds starts from nothing.
        assertNull(sounds.soundPool);
    }
}
