package app.dancer.groupclasses

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

/**
 * A group picked in the header's popup: the header shows its name, the popup closes and the
 * adapter's onGroupSelected loads that group's classes.
 */
class HeaderItemClickListener(
    private val adapter: GroupHeaderAdapter,
    private val holder: GroupHeaderAdapter.HeaderViewHolder,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val group = adapter.groups[position]
        adapter.groupType = group.name
        holder.textView.text = group.name
        popup.dismiss()
        adapter.onGroupSelected(group.id, group.type)
    }
}
