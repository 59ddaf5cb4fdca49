package app.classdetail

import android.view.View
import com.elravia.elravia.domain.model.Song

class FeaturedMusicLambda(private val fragment: ClassDetailFragment) : Function1<List<Song>, Unit> {
    override fun invoke(songs: List<Song>) = with(fragment) {
        // Only hides on empty; this never sets the section VISIBLE.
        if (songs.isEmpty()) {
            binding.layoutClassDetailFeaturedMusic.visibility = View.GONE
        } else {
            featuredMusicAdapter.submitList(songs)
        }
    }
}
