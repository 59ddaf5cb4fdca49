/*
 * Shows an alert that cannot be cancelled once a track has been added, and passes the string it is
 * invoked with on to the open-playlist button's listener.
 */
package spotifyplaylist

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import presentation.base.ClickDispatcher

class AddTrackSuccessHandler(
    private val fragment: SpotifyPlaylistFragment,
) : (String) -> Unit {
    override fun invoke(input: String) {
        val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.CliAlertDialogTheme)
        // Back presses and outside taps do not close it, so the dialog ends through one of its two
        // buttons.
        builder.setCancelable(false)
        builder.setMessage(R.string.spotify_add_track_successfully)
        builder.setPositiveButton(R.string.spotify_open_playlist, DialogClickListener(fragment, input))
            .setNegativeButton(android.R.string.cancel, ClickDispatcher(fragment))
            .show()
    }
}
