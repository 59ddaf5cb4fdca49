package app.instructor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Instructor
import diff.InstructorDiffCallback
import h4.r1_2
import viewholder.InstructorViewHolder

class InstructorAdapter(
    val onItemClick: (Int) -> Unit,
    val onFavoriteClick: (Int, Boolean) -> Unit,
) : r1_2<Instructor, InstructorViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        private val DIFF_CALLBACK = InstructorDiffCallback()
    }

    /**
     * View ids other than the two listed are ignored. A null from e(position) drops the event.
     */
    val itemEventListener: (Int, Int) -> Unit = { viewId, position ->
        e(position)?.let {
            when (viewId) {
                R.id.cl_item_instructor_card -> onItemClick(it.id)
                R.id.iv_item_instructor_favorite -> {
                    // The item is flipped in place before the callback, so the new state is sent
                    // and the redraw shows it immediately.
                    it.isFavorite = it.isFavorite.not()
                    onFavoriteClick(it.id, it.isFavorite)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val view =
            ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstructorViewHolder(
            binding = view,
            itemEventListener = itemEventListener,
        )
    }

    override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) {
        // When there is no item, the holder keeps its previous binding.
        e(position)?.let {
            holder.bindInstructor(instructor = it)
        }
    }

}
