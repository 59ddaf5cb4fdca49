/*
 * Supplies the single static header row shown first in the completed-classes list. It always
 * reports one item, inflates the header layout without attaching it to the parent, and binds
 * nothing because the header has no per-item data.
 */
package classhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemCompletedClassesHeaderBinding

class CompletedClassesHeaderAdapter : RecyclerView.Adapter<CompletedClassesHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemCompletedClassesHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // Static header, nothing to bind
    }

    override fun getItemCount() = 1

    inner class HeaderViewHolder(binding: ItemCompletedClassesHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
