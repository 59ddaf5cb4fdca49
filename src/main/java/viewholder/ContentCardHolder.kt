package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.CollectionCardBinding
import app.viewbindings.VideoCardBinding

class ContentCardHolder(val rootBinding: CollectionCardBinding,
    onItemClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * Binds the video card views onto the same root the collection binding uses.
     */
    val cardBinding = VideoCardBinding.bind(rootBinding.root)

    init {
        // Second argument 0 means the card was tapped, 1 means the level view.
        cardBinding.card.setOnClickListener {
            onItemClick(bindingAdapterPosition, 0)
        }
        cardBinding.levelView.setOnClickListener {
            onItemClick(bindingAdapterPosition, 1)
        }
    }
}
