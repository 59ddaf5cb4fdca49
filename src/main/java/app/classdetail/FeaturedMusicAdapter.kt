/*
 * Shows songs in a RecyclerView. Each row is inflated from item_featured_music, wrapped in a view
 * binding, and filled with a 1-based order number, the song and artist names, and an album
 * thumbnail. ListAdapter compares submitted lists using the callback in the companion.
 */
package app.classdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.glide.loadImage
import app.viewbindings.FeaturedMusicItemBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Song

class FeaturedMusicAdapter : ListAdapter<Song, FeaturedMusicViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedMusicViewHolder {
        return FeaturedMusicViewHolder(
            FeaturedMusicItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_featured_music, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: FeaturedMusicViewHolder, position: Int) {
        val song = getItem(position)
        holder.binding.apply {
            // The order is 1-based, so position 0 shows as 1.
            tvFeaturedMusicItemOrder.text = (position + 1).toString()
            tvFeaturedMusicItemSongName.text = song.name
            tvFeaturedMusicItemArtistName.text = song.artistsName
            // The album URL holds a {w}x{h} size template, which is filled with 88x88 before the
            // image loads.
            loadImage(ivFeaturedMusicItemThumbnail, song.albumUrl.replace("{w}x{h}", "88x88"))
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Song>() {
            override fun areItemsTheSame(oldItem: Song, newItem: Song): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Song, newItem: Song): Boolean {
                // Only the id and album URL are compared, so a change to the name or artist alone
                // does not rebind the row.
                return oldItem.id == newItem.id && oldItem.albumUrl == newItem.albumUrl
            }
        }
    }

}
