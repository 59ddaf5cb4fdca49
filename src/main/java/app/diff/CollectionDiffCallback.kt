/*
 * Lets a list differ treat two collections as one item when their ids match, and as unchanged only
 * when they are equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.elravia.elravia.domain.model.Collection

class CollectionDiffCallback : DiffUtil.ItemCallback<Collection>() {
    override fun areItemsTheSame(oldItem: Collection, newItem: Collection) = oldItem.id == newItem.id

    /**
     * Uses equals, so any difference it detects rebinds that row in place.
     */
    override fun areContentsTheSame(oldItem: Collection, newItem: Collection) = oldItem == newItem
}
