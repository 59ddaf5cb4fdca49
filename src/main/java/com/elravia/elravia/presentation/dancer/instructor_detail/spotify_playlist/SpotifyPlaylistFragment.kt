/*
 * Shows a dialog sized to a share of the screen with a spaced list of playlists, an add button and
 * a touchable content area. The list, button, touch area and three view model streams each report
 * to a handler object that is given this fragment, so those handlers carry the reactions. Once
 * everything is wired, the track id from the navigation arguments is passed to the view model.
 */
package com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import presentation.base.BaseDialogFragment
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSpotifyPlaylistBinding
import com.elravia.elravia.common.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import spotifyplaylist.AddTrackSuccessHandler
import spotifyplaylist.EnabledStateHandler
import spotifyplaylist.HideKeyboardTouchListener
import spotifyplaylist.PlaylistAdapter
import spotifyplaylist.PlaylistSelectedHandler
import spotifyplaylist.PlaylistsLoadedHandler
import spotifyplaylist.SpotifyPlaylistFragmentArgs
import spotifyplaylist.SpotifyPlaylistSpacingDecoration
import spotifyplaylist.SpotifyPlaylistViewModel
import app.tracks.FragmentClickListener

class SpotifyPlaylistFragment :
    BaseDialogFragment(R.layout.fragment_spotify_playlist) {
    override val viewModel: SpotifyPlaylistViewModel by viewModel()

    /**
     * Sets the window to 90% of display width and 80% of height. For example, 1080x1920 pixels
     * gives 972x1536, since toInt truncates. Does nothing when there is no dialog.
     */
    override fun initializeDialogDimension() {
        if (dialog == null) return
        resources.displayMetrics.apply {
            dialog?.window?.setLayout(
                (widthPixels * 0.9).toInt(),
                (heightPixels * 0.8).toInt()
            )
        }
    }

    private val navArgs by navArgs<SpotifyPlaylistFragmentArgs>()
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlistAdapter: PlaylistAdapter
    val bindingView by viewBinding(FragmentSpotifyPlaylistBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created, so it never outlives the view it
        // was attached to.
        playlistAdapter = PlaylistAdapter(PlaylistSelectedHandler(this))
        bindingView.rvSpotifyPlaylist.apply {
            adapter = playlistAdapter
            addItemDecoration(SpotifyPlaylistSpacingDecoration(resources))
        }

        bindingView.btnSpotifyPlaylistAdd.setOnClickListener(FragmentClickListener(this))
        bindingView.contentLayout.setOnTouchListener(HideKeyboardTouchListener(this))
        viewModel.run {
            observe(playlists, PlaylistsLoadedHandler(this@SpotifyPlaylistFragment))
            observe(hasSelection, EnabledStateHandler(this@SpotifyPlaylistFragment))
            observe(message, AddTrackSuccessHandler(this@SpotifyPlaylistFragment))
            // navArgs reads the fragment's arguments lazily and throws if the fragment has none.
            trackId = navArgs.trackId
        }
    }
}
