package spotifyplaylist

import bd.b_2
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import presentation.base.ClickDispatcher

class AddTrackSuccessHandler(
    private val fragment: SpotifyPlaylistFragment,
) : (String) -> Unit {
    /**
     * input is passed on to the open-playlist button's listener; cancel is dispatched through the
     * fragment.
     */
    override fun invoke(input: String) {
        val builder = b_2(fragment.requireContext(), R.style.CliAlertDialogTheme)
        builder.a.m = false
        builder.c(R.string.spotify_add_track_successfully)
        builder.e(R.string.spotify_open_playlist, DialogClickListener(fragment, input))
            .d(android.R.string.cancel, ClickDispatcher(fragment))
            .b()
    }
}
