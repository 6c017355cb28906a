/*
 * Starts the wrapped MusicPlayer's MediaPlayer once it finishes preparing, reading the player
 * field at callback time.
 */
package app.ralsania;

import android.media.MediaPlayer;

public final class BackgroundMusicPreparedListener implements MediaPlayer.OnPreparedListener {
     public final MusicPlayer player;

     public BackgroundMusicPreparedListener(MusicPlayer musicPlayer) {
        player = musicPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        player.player.start();
    }
}
