/*
 * Supplies one heading row whose text is the string resource in headerTextRes, read on every bind.
 * A change to the field shows only after the row is rebound through a notify call.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewbindings.ItemSearchResultHeaderBinding
import com.elravia.elravia.R

class SearchHeaderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds heading_popular_video until a caller sets another string resource ID.
     */
    var headerTextRes: Int = R.string.heading_popular_video

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result_header, parent, false)
        val textView =
            ViewBindings.findChildViewById(view, R.id.tv_search_result_header) as AppCompatTextView?
        if (textView == null) {
            // Fails while the row is being created, naming the ID, when the layout lacks the
            // header text view.
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tv_search_result_header)
            )
        }
        return HeaderViewHolder(ItemSearchResultHeaderBinding(view as ConstraintLayout, textView, 3))
    }

    override fun getItemCount() = 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only HeaderViewHolder is ever created here, so this cast holds.
        val textView = (holder as HeaderViewHolder).binding.textView
        textView.text = textView.context.getText(headerTextRes)
    }

    inner class HeaderViewHolder(val binding: ItemSearchResultHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
