package app.onboarding

import android.media.MediaPlayer

/** The backdrop video plays on a silent loop. */
object VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0f, 0f)
    }
}
