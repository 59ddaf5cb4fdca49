/*
 * Supplies exactly one header row inflated from HeaderBinding. Nothing is bound for a position,
 * because the row carries no data of its own.
 */
package assignments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.HeaderBinding

class AssignmentsHeaderAdapter : RecyclerView.Adapter<AssignmentsHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
    }

    /**
     * Always reports one item, so the header row is always present.
     */
    override fun getItemCount() = 1

    class HeaderViewHolder(binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
