/*
 * Holds one card's binding and attaches a DortaVioClickListener to each of its two tappable views,
 * passing the holder and a fixed index.
 */
package app.schedule.zoom

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.CardGuideBinding

class DortaVioViewHolder(
    val binding: CardGuideBinding,
    val onDortaVioClick: (Int, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.getRoot()) {

    init {
        binding.title.setOnClickListener(DortaVioClickListener(this, 0))
        binding.subtitle.setOnClickListener(DortaVioClickListener(this, 1))
    }
}
