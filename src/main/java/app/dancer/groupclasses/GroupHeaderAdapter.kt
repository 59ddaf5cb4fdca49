/*
 * Drives a single-row RecyclerView header whose text shows the current group; tapping the text
 * opens a modal popup that lists the groups. Observers push lists through setGroups, which keeps
 * groups in step with the popup's ArrayAdapter once that adapter exists. The popup and its adapter
 * are created inside the holder's init, so groupPopupWindow is unset until the first holder is
 * created, and until then setGroups only fills groups. After setup, onLoaded lets the caller start
 * loading.
 */
package app.dancer.groupclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.tracks.FragmentClickListener
import com.elravia.elravia.R

class GroupHeaderAdapter(
    initialGroupClass: GroupItem,
    val onGroupSelected: (id: Int, type: String) -> Unit,
    val onLoaded: () -> Unit,
) :
    RecyclerView.Adapter<GroupHeaderAdapter.HeaderViewHolder>() {

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_group_classes_group)

        init {
            val context = textView.context
            val resources = context.resources
            // Each holder creation reassigns the outer adapter's shared groupAdapter and
            // groupPopupWindow.
            groupAdapter = ArrayAdapter(context, R.layout.item_group_class_spinner)
            groupPopupWindow = ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
                .apply {
                    height = resources
                        .getDimensionPixelSize(R.dimen._200sdp)
                    width = ListPopupWindow.WRAP_CONTENT
                    anchorView = textView
                    isModal = true
                    setAdapter(groupAdapter!!)
                    setOnItemClickListener(
                        HeaderItemClickListener(this@GroupHeaderAdapter, this@HeaderViewHolder, this))
                }
            textView.setOnClickListener(FragmentClickListener(this@GroupHeaderAdapter))
            // onLoaded runs once per created holder, after the popup is ready to receive groups.
            onLoaded()
        }
    }

    companion object {
        const val initialSelection = 0
    }

    /**
     * Starts as the initial group's name and is the text that every bind shows.
     */
    var groupType: String = initialGroupClass.name
    val groups = mutableListOf<GroupItem>()
    var groupAdapter: ArrayAdapter<GroupItem>? = null
    lateinit var groupPopupWindow: ListPopupWindow

    fun setGroups(list: List<GroupItem>) {
        groups.clear()
        groups.addAll(list)
        groupAdapter?.apply {
            clear()
            addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_classes_header, parent, false)
        )

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.textView.text = groupType
    }

    /**
     * There is always exactly one row, the header.
     */
    override fun getItemCount(): Int = 1
}
