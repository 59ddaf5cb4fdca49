/*
 * Lets a list differ treat two instructors as one item when their ids match, and as unchanged only
 * when they are equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.elravia.elravia.domain.model.Instructor

class InstructorDiffCallback : DiffUtil.ItemCallback<Instructor>() {
    override fun areItemsTheSame(oldItem: Instructor, newItem: Instructor) = oldItem.id == newItem.id

    /**
     * Uses equals, so any difference it detects rebinds that row in place.
     */
    override fun areContentsTheSame(oldItem: Instructor, newItem: Instructor) = oldItem == newItem
}
