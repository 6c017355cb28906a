/*
 * Robolectric tests of both settings screens and the language dialog. The music, sound and
 * vibration toggles must swap their icons, store 0 or 1 under their preference keys, and release
 * or recreate the matching player singletons. The in-game settings must restart the numbers game.
 * A chosen language must be stored and applied on the next launch. icon reads, through
 * Robolectric's drawable shadow, which drawable resource an ImageView was given.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralsania.MusicPlayer;
import app.ralsania.SoundEffectPlayer;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogLanguage;
import com.valledex.ralsania.fragments.SettingsGameFragment;
import com.valledex.ralsania.fragments.SettingsStartScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import vibration.VibrationManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        prefs();
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startScreenSettingsSwitchMusicSoundsAndVibrationOffAndOnAndStoreThem() {
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.ibSettings);
        assertEquals(R.id.settingsFragment, at(a));
        SettingsStartScreenFragment s = top(a);
        assertEquals("2.0.7", s.binding.tvVersion.getText().toString());
        assertEquals(R.drawable.ic_music_note_on, icon(s.binding.ibMusicSettingsStartScreen));

        // One click each turns all three off. The keys read 0, and the music player, sound pool
        // and vibration context are released to null.
        click(s.binding.rootView, R.id.ibMusicSettingsStartScreen);
        click(s.binding.rootView, R.id.ibSoundsSettingsStartScreen);
        click(s.binding.rootView, R.id.ibVibrationSettingsStartScreen);
        assertEquals(R.drawable.ic_music_note_off, icon(s.binding.ibMusicSettingsStartScreen));
        assertEquals(R.drawable.ic_sounds_off, icon(s.binding.ibSoundsSettingsStartScreen));
        assertEquals(R.drawable.ic_vibration_off, icon(s.binding.ibVibrationSettingsStartScreen));
        assertEquals(0, settings.getPrefs().getInt("backgroundMusic", -1));
        assertEquals(0, settings.getPrefs().getInt("gameSound", -1));
        assertEquals(0, settings.getPrefs().getInt("vibration", -1));
        assertNull(MusicPlayer.getInstance().player);
        assertNull(SoundEffectPlayer.getInstance().soundPool);
        assertNull(VibrationManager.getInstance().context);

        // A second click turns each back on. The gameSound key is not checked here, but the sound
        // pool must be recreated.
        click(s.binding.rootView, R.id.ibMusicSettingsStartScreen);
        click(s.binding.rootView, R.id.ibSoundsSettingsStartScreen);
        click(s.binding.rootView, R.id.ibVibrationSettingsStartScreen);
        assertEquals(1, settings.getPrefs().getInt("backgroundMusic", -1));
        assertEquals(1, settings.getPrefs().getInt("vibration", -1));
        assertNotNull(MusicPlayer.getInstance().player);
        assertNotNull(SoundEffectPlayer.getInstance().soundPool);
        assertNotNull(VibrationManager.getInstance().context);
    }

    @Test
    public void gameSettingsShowTheStoredStateAndRestartKeepsTheNumbersRecordAgainstItsOwnRecord() {
        settings.setInstructions(3);
        // Vibration is stored as off, so the game settings must open with the vibration-off icon.
        settings.putInt("vibration", 0);
        settings.putInt("highscore", 1000);
        settings.putInt("highscoreNums", 100);
        settings.setNumsScore(500);
        StartScreenActivity a = launch();
        open(a, R.id.numsGameFragment, null);
        click(a.getWindow().getDecorView(), R.id.ibSettingsGameFragment);
        assertEquals(R.id.settingsGameFragment, at(a));
        SettingsGameFragment s = top(a);
        assertEquals(R.drawable.ic_vibration_off, icon(s.binding.vibrationButton));
        assertEquals(R.drawable.ic_music_note_on, icon(s.binding.musicButton));

        click(s.binding.getRoot(), R.id.ibVibrationSettingsGameScreen);
        assertEquals(1, settings.getPrefs().getInt("vibration", -1));
        // Turning vibration on from the game screen stores 1 and gives the manager a vibrator.
        assertNotNull(VibrationManager.getInstance().vibrator);

        // Restart from the numbers game raises highscoreNums from 100 to the 500 score. The main
        // record stays 1000, though 500 is below it.
        click(s.binding.getRoot(), R.id.tvRestart);
        assertEquals(R.id.numsGameFragment, at(a));
        assertEquals(500, settings.getHighscoreNums());
        assertEquals(1000, settings.getHighscore());
    }

    @Test
    public void chosenLanguageIsStoredAndTheAppComesBackShowingItsTexts() {
        StartScreenActivity a = launch();
        click(a.getWindow().getDecorView(), R.id.ibSettings);
        click(a.getWindow().getDecorView(), R.id.tvLanguageStartScreen);
        assertEquals(R.id.dialogLanguage, at(a));
        DialogLanguage d = top(a);
        RecyclerView list = d.binding.rvLanguageDialog;
        // The list is measured and laid out by hand at 600 by 1200 so that view holders exist.
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 stores uk as the locale and makes it the JVM's default language.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("uk", settings.getLocale());
        assertEquals("uk", Locale.getDefault().getLanguage());

        // A fresh launch must apply the stored locale to its configuration and show the daily
        // bonus label in that language.
        StartScreenActivity again = launch();
        assertEquals("uk", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Щоденний бонус", ((TextView) again.findViewById(R.id.tv_daily_bonus)).getText().toString());
        // Locale.setDefault is JVM-wide, so the default is put back to US to keep later tests from
        // running in uk.
        Locale.setDefault(Locale.US);
    }
}
