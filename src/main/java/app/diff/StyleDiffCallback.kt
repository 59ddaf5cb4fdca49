package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.elravia.elravia.domain.model.Style

/** Styles are the same item by id; type 1 also counts the favourite flag as content, others compare every field. */
class StyleDiffCallback(val type: Int) : DiffUtil.ItemCallback<Style>() {
    override fun areItemsTheSame(oldItem: Style, newItem: Style) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Style, newItem: Style) =
        if (type == 1) oldItem.id == newItem.id && oldItem.isFavored == newItem.isFavored else oldItem == newItem
}
