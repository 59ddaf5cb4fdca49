/*
 * Shows one row per badge group, each with a title and a nested grid of that group's badges. Each
 * group holder creates its own BadgesAdapter, GridLayoutManager with columnCount columns, and
 * spacing once. Binding only sets the name and submits the group's badges, so a recycled holder
 * reuses its grid and diffs toward the new list.
 */
package achievements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.databinding.ItemBadgesGroupBinding
import com.elravia.elravia.domain.model.BadgesGroup

/**
 * Adapter that shows grouped achievements.
 */
class BadgesGroupAdapter(
    private val columnCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not notify the RecyclerView, so the caller must do so, as the fragment
     * does with notifyDataSetChanged.
     */
    var badgesGroups: List<BadgesGroup> = emptyList()

    override fun getItemCount() = badgesGroups.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_badges_group, parent, false)

        return GroupViewHolder(ItemBadgesGroupBinding.bind(itemView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder).apply {
            val groupItem = badgesGroups[position]
            binding.tvBadgesGroupName.text = groupItem.name
            badgeAdapter.submitList(groupItem.badges)
        }
    }

    /**
     * The holder is inner so that its init block can read the adapter's columnCount.
     */
    inner class GroupViewHolder(
        val binding: ItemBadgesGroupBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val badgeAdapter = BadgesAdapter()

        init {
            binding.rvBadgesGroup.apply {
                adapter = badgeAdapter
                layoutManager = GridLayoutManager(context, columnCount)
                addItemDecoration(GroupSpacingDecoration(context.resources))
            }
        }
    }
}
