/*
 * Wraps a live-class list in an outer adapter that shows either nothing or one section row. That
 * row holds a title and a nested list driven by DortaVioAdapter. Lists enter through submitList,
 * which hands them to the inner adapter and then has the outer one recount.
 */
package app.schedule.zoom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemScheduleSectionBinding
import com.elravia.elravia.domain.model.ZoomVideo

/**
 * One schedule section (today, this week, upcoming): its title over its live classes, shown only
 * while it has classes.
 */
class ZoomClassesAdapter(
    private val title: Int,
    listener: DortaVioNavigation,
) : RecyclerView.Adapter<ZoomClassesAdapter.SectionViewHolder>() {

    private val classesAdapter = DortaVioAdapter(listener)

    fun submitList(classes: List<ZoomVideo>) {
        // The callback reruns the outer count after the inner list changes; without it the section
        // would not appear when classes arrive, or vanish when they run out.
        classesAdapter.submitList(classes) { notifyDataSetChanged() }
    }

    /**
     * Example: an empty list gives 0 rows and hides the title; three classes give 1 row.
     */
    override fun getItemCount() = if (classesAdapter.currentList.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SectionViewHolder(ItemScheduleSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // title is a string resource id, which setText(int) resolves.
        holder.binding.tvScheduleSectionTitle.setText(title)
    }

    inner class SectionViewHolder(val binding: ItemScheduleSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.rvScheduleSection.adapter = classesAdapter
        }
    }
}
