/*
 * Adapter rows: an existing playlist with id and name, or the single new-playlist entry.
 */
package spotifyplaylist

sealed class SpotifyPlaylistItem {
    data class Playlist(val id: String, val name: String) : SpotifyPlaylistItem()
    object NewPlaylist : SpotifyPlaylistItem()
}
