/*
 * Shows paged instructors as cards, with one shared listener handling taps from every view holder.
 * Holders report a view id and a position, and the listener looks up the item there. A card tap
 * hands its id to onItemClick. A favorite tap flips the item's favored flag in place, reports the
 * new value to onFavoriteClick and rebinds that position.
 */
package app.instructor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Instructor
import androidx.paging.PagingDataAdapter
import com.elravia.elravia.app.list.IdDiffCallback
import viewholder.InstructorViewHolder

class InstructorAdapter(
    val onItemClick: (Int) -> Unit,
    val onFavoriteClick: (Int, Boolean) -> Unit,
) : PagingDataAdapter<Instructor, InstructorViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Diffing is keyed on instructor id.
         */
        private val DIFF_CALLBACK = IdDiffCallback<Instructor> { it.id }
    }

    /**
     * View ids other than the two listed are ignored. A null from getItem(position) drops the event.
     */
    val itemEventListener: (Int, Int) -> Unit = { viewId, position ->
        getItem(position)?.let {
            when (viewId) {
                R.id.cl_item_instructor_card -> onItemClick(it.id)
                R.id.iv_item_instructor_favorite -> {
                    // The flag is changed on the loaded item itself, so the rebind from
                    // notifyItemChanged below shows the new state without reloading the page.
                    it.isFavored = it.isFavored.not()
                    onFavoriteClick(it.id, it.isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val view =
            ItemCardBinding.inflateInstructor(LayoutInflater.from(parent.context), parent, false)
        return InstructorViewHolder(
            binding = view,
            onItemClick = itemEventListener,
        )
    }

    override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) {
        // A null placeholder leaves the holder unbound.
        getItem(position)?.let {
            holder.bindInstructor(instructor = it)
        }
    }

}
