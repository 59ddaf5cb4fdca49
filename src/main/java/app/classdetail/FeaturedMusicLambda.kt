/*
 * Shows or hides the featured-music section from a song list, passing non-empty lists to the
 * fragment's adapter.
 */
package app.classdetail

import android.view.View
import com.elravia.elravia.domain.model.Song

class FeaturedMusicLambda(private val fragment: ClassDetailFragment) : Function1<List<Song>, Unit> {
    override fun invoke(songs: List<Song>) = with(fragment) {
        // Hides on empty; shows the section again when songs arrive.
        if (songs.isEmpty()) {
            binding.layoutClassDetailFeaturedMusic.visibility = View.GONE
        } else {
            binding.layoutClassDetailFeaturedMusic.visibility = View.VISIBLE
            // Submitted only when non-empty, so a hidden section keeps its last list.
            featuredMusicAdapter.submitList(songs)
        }
    }
}
