package app.downgrade

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.CollectionCardBinding

class CancelAccountViewHolder(
        binding: CollectionCardBinding,
        onCancelAccountClick: () -> Unit,
        onRequestDiscount: ()->Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * The casts require card to be an AppCompatTextView and layout an AppCompatButton; any other
     * view type throws ClassCastException.
     */
    init {
        (binding.card as AppCompatTextView).setOnClickListener { onCancelAccountClick.invoke() }
        (binding.layout as AppCompatButton).setOnClickListener { onRequestDiscount.invoke() }
    }
}
