/*
 * Mutes each MediaPlayer once prepared by zeroing both channel volumes; it holds no state, so one
 * shared instance is reused.
 */
package dancer.home;

import android.media.MediaPlayer;

public final class MuteOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final MuteOnPreparedListener instance = new MuteOnPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
