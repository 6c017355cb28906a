/*
 * Process-wide sound-effect bank. loadSounds reads the game-sound setting and, when it is on,
 * builds a SoundPool of up to 20 streams, loads eight raw clips into it and keeps each returned id
 * in its field. playSound plays a given id once at full volume and does nothing while soundPool is
 * null, as it is after release.
 */
package app.ralsania;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.valledex.ralsania.R;

import settings.SharedPreferencesSettings;

public class SoundEffectPlayer {

    public SoundPool soundPool;
    public int gameOverSoundId;
    public int breakBlockSoundId;
    public int restartSoundId;
    public int coinSoundId;
    public int amazingSoundId;
    public int incredibleSoundId;
    public int newHighScoreSoundId;
    public int wowSoundId;
    public boolean soundEnabled;
    public static SoundEffectPlayer instance;

    public static SoundEffectPlayer getInstance() {
        if (instance == null) {
            instance = new SoundEffectPlayer();
        }
        return instance;
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void loadSounds(Context context) {

        SharedPreferencesSettings settings=new SharedPreferencesSettings(context);
        soundEnabled =settings.isGameSoundOn();
        // With sound off this returns before building a pool, leaving soundPool as it was.
        if (!soundEnabled) {
            return;
        }

        AudioAttributes attributes= (new AudioAttributes.Builder()).setUsage(14).setContentType(2).build();
        soundPool=(new SoundPool.Builder()).setAudioAttributes(attributes).setMaxStreams(20).build();

        // Loading is asynchronous, so playing an id before its clip has loaded may give no sound.
        gameOverSoundId = soundPool.load(context, R.raw.gameover, 0);
        restartSoundId = soundPool.load(context, R.raw.restart, 0);
        amazingSoundId = soundPool.load(context, R.raw.amazing, 0);
        incredibleSoundId = soundPool.load(context, R.raw.incredible, 0);
        newHighScoreSoundId = soundPool.load(context, R.raw.new_high_score, 0);
        wowSoundId = soundPool.load(context, R.raw.wow, 0);
        breakBlockSoundId = soundPool.load(context, R.raw.break_block, 0);
        coinSoundId=soundPool.load(context, R.raw.coin, 0);

    }

    public final void playSound(int soundId) {
        if (soundPool != null) {
            // Both channels at volume 1.0, priority 0, loop count 0 so the clip plays once, and
            // normal rate 1.0.
            soundPool.play(soundId,1.0F, 1.0F,0,0, 1.0F);
        }
    }

}
