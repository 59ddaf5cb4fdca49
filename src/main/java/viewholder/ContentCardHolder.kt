/*
 * Holds an assignment card whose root also carries the video card layout, and binds that root a
 * second time as cardBinding to reach its card and level views. Taps on either view report the
 * view id and position.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemAssignmentCardBinding
import app.viewbindings.VideoCardBinding

class ContentCardHolder(val rootBinding: ItemAssignmentCardBinding,
    onItemClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(rootBinding.getRoot()) {

    val cardBinding = VideoCardBinding.bind(rootBinding.getRoot())

    init {
        // The clicked view's id tells the card from the level view.
        (cardBinding.card as View).setOnClickListener {
            // The position is read at click time and can be NO_POSITION while the item is being
            // removed.
            onItemClick(it.id, bindingAdapterPosition)
        }
        (cardBinding.levelView as View).setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
    }
}
