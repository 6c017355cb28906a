/*
 * Prepared listener that starts the MusicPlayer's current MediaPlayer and logs whether it reports
 * playing right after the start call.
 */
package app.ralsania;

import android.media.MediaPlayer;

import logging.Logger;

public final class MusicPreparedLogger implements MediaPlayer.OnPreparedListener {
     public final MusicPlayer player;

     public MusicPreparedLogger(MusicPlayer musicPlayer) {
        player = musicPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        player.player.start();
        Logger.tree.debug("start %s", player.player.isPlaying());
    }
}
