/*
 * Holds the add-to-playlist state. It loads the user's playlists on creation. addTrackToPlaylist
 * sends the selected playlist and trackId to the update use case and publishes the returned id
 * through message. selectedPlaylist must be set first, because it is read with !!.
 */
package spotifyplaylist

import androidx.lifecycle.MutableLiveData
import app.usecase.SpotifyPlaylistSource
import app.usecase.SpotifyPlaylistsUseCase
import com.elravia.elravia.domain.model.SpotifyPlaylist
import presentation.base.BaseViewModel

open class SpotifyPlaylistViewModel(
    private val updateSpotifyPlaylistUseCase: SpotifyPlaylistSource,
    private val getSpotifyPlaylistsUseCase: SpotifyPlaylistsUseCase,
) : BaseViewModel() {

    var trackId = ""
    var selectedPlaylist: SpotifyPlaylistItem.Playlist? = null
    val playlists = MutableLiveData<List<SpotifyPlaylist>>()
    val message = MutableLiveData<String>()
    val hasSelection = MutableLiveData<Boolean>()

    init {
        // Loading starts in init, so playlists is filled once for each view model instance.
        launchWith {
            playlists.value = runIO {
                getSpotifyPlaylistsUseCase.getSpotifyPlaylists()
            }
        }
    }

    /**
     * A playlist typed into the new row arrives here with id "new_playlist", as the adapter builds
     * it.
     */
    fun addTrackToPlaylist() {
        launchWith {
            runIO {
                SpotifyPlaylist(
                    id = selectedPlaylist!!.id,
                    name = selectedPlaylist!!.name,
                ).let { updateSpotifyPlaylistUseCase.createSpotifyPlaylist(it, trackId) }
            }.let {
                message.value = it.id
            }
        }
    }
}
