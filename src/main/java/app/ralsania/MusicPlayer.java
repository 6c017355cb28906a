/*
 * Process-wide holder for one looping background track. createPlayer builds it from the raw
 * resource at volume 0.2 and attaches MusicPreparedLogger as its prepared listener, and stopMusic
 * stops, releases and clears it.
 */
package app.ralsania;

import android.content.Context;
import android.media.MediaPlayer;

import com.valledex.ralsania.R;

import logging.Logger;

public class MusicPlayer {

    public static MusicPlayer instance;
    public MediaPlayer player;

    public boolean isEnabled;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void createPlayer(Context context) {
        player= MediaPlayer.create(context,R.raw.background);
        player.setVolume(0.2f,0.2f);
        player.setLooping(true);
        player.setOnPreparedListener(new MusicPreparedLogger(this));

    }

    /**
     * After the player is cleared this does nothing, and createPlayer must run again before music
     * can play.
     */
    public void stopMusic() {
        if (player!=null) {
            player.stop();
            Logger.tree.debug("stop %s", player.isPlaying());
            player.release();
            player=null;

        }
    }


}
