/*
 * Shows instructors as cards, and each InstructorViewHolder reports taps as a view id and adapter
 * position to one shared listener. A card tap sends just the instructor id to onInstructorClick. A
 * favorite tap flips isFavored on the item, reports the new value, submits a list derived from
 * currentList and requests a redraw of that position.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.diff.InstructorDiffCallback
import com.elravia.elravia.util.DateFormatter
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Instructor
import viewholder.InstructorViewHolder

class InstructorListAdapter(
    private val onInstructorClick: (Int) -> Unit,
    private val onFavoriteToggle: (Int, Boolean) -> Unit
) : ListAdapter<Instructor, InstructorViewHolder>(instructorDiffCallback) {

    companion object {
        private val instructorDiffCallback = InstructorDiffCallback()
    }

    private val itemClickListener: (Int, Int) -> Unit = { id, position ->
        val instructor = getItem(position)
        when (id) {
            R.id.cl_item_instructor_card -> {
                onInstructorClick(instructor.id)
            }
            R.id.iv_item_instructor_favorite -> {
                // Flip the favorite state, report it, then submit the list without this item
                instructor.isFavored = !instructor.isFavored
                
                // The item was mutated in place above, so an unfavored instructor reports (id,
                // true).
                onFavoriteToggle(instructor.id, instructor.isFavored)
                
                val currentList = this.currentList
                val newList = DateFormatter.withoutItemAt(currentList, position)
                
                submitList(newList)
                
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) =
        holder.bindInstructor(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val binding = ItemCardBinding.inflateInstructor(LayoutInflater.from(parent.context), parent, false)
        // The shared listener is handed to each new holder, so all rows route taps through the
        // same lambda.
        return InstructorViewHolder(binding, itemClickListener)
    }
}
