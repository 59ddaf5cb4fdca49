/*
 * Supplies the header rows of the instructor's classes list: getItemCount returns whatever count
 * the caller sets, and every row shows headerTitle. Both fields are read only when rows are
 * counted or bound, so changing them shows nothing until the adapter is notified.
 */
package app.instructor.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemInstructorClassesHeaderBinding
import com.elravia.elravia.R

class InstructorClassesHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var count = 0
    var headerTitle = ""

    /** The classes' load state, as the classes list last reported it. */
    var loadState: CombinedLoadStates? = null

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HeaderViewHolder).binding.tvInstructorClassesTitle.text = headerTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_instructor_classes_header,
            parent,
            false
        )
        val binding = ItemInstructorClassesHeaderBinding.bind(view)
        return HeaderViewHolder(binding)
    }

    /**
     * ClassCardItemDecoration looks for this type to zero the header's bottom offset and to record
     * its position for card pairing.
     */
    inner class HeaderViewHolder(
        val binding: ItemInstructorClassesHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
