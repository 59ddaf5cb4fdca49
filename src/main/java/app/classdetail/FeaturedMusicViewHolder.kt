/*
 * Holds a featured-music row's view binding, whose root is the item view.
 */
package app.classdetail

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.FeaturedMusicItemBinding

class FeaturedMusicViewHolder(
    val binding: FeaturedMusicItemBinding
) : RecyclerView.ViewHolder(binding.root)
