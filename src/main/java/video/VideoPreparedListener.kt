package video

import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.Fragment
import com.elravia.elravia.databinding.FragmentSignUpCongratsBinding

/** The congrats video is ready: it plays silently, over the cover. */
class VideoPreparedListener(
    private val binding: FragmentSignUpCongratsBinding,
    private val fragment: Fragment
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        if (!fragment.isAdded) return
        mediaPlayer.setVolume(0f, 0f)
        binding.ivSignUpCongratsCover.visibility = View.GONE
    }
}
