package instructor.playlist

import com.elravia.elravia.domain.model.Playlist

/**
 * Items that can be displayed in [InstructorPlaylistAdapter]
 */
sealed class InstructorPlaylistItem {

    /**
     * Item displaying header
     * @param header header text
     */
    data class HeaderItem(val header: String) : InstructorPlaylistItem()

    /**
     * Item displaying playlist
     * @param playlist playlist that item contains
     */
    data class PlaylistItem(val playlist: Playlist) : InstructorPlaylistItem()

    /**
     * Item displaying Connect with spotify button.
     */
    object ConnectSpotifyItem : InstructorPlaylistItem()
}
