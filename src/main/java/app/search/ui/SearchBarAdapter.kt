/*
 * Supplies the single search-bar row at the top of the search list. Its holder fills the text
 * field with initialQuery and forwards every later edit to onQueryChanged. It attaches
 * FragmentClickListener to the search icon and SearchEditorActionListener to the field, and both
 * receive the holder itself. onSearchClick and outer are public, so code holding the holder can
 * reach the adapter. Binding does nothing, so the row's state lives in its views.
 */
package app.search.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tracks.FragmentClickListener
import app.viewbindings.ItemSearchBarBinding
import com.elravia.elravia.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SearchBarAdapter(
    private val initialQuery: String,
    val onSearchClick: () -> Unit,
    private val onQueryChanged: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_bar, parent, false)
        // Each view that is found moves missingId on to the next lookup, so the exception names
        // the first one absent among et_search, iv_search and til_search.
        var missingId = R.id.et_search
        val etSearch = ViewBindings.findChildViewById(view, R.id.et_search) as TextInputEditText?
        if (etSearch != null) {
            missingId = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById(view, R.id.iv_search) as AppCompatImageView?
            if (ivSearch != null) {
                missingId = R.id.til_search
                val tilSearch = ViewBindings.findChildViewById(view, R.id.til_search) as TextInputLayout?
                if (tilSearch != null) {
                    return SearchBarViewHolder(
                        ItemSearchBarBinding(view as ConstraintLayout, etSearch, ivSearch, tilSearch)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * There is always exactly one row, whatever the query.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = Unit

    inner class SearchBarViewHolder(
        val binding: ItemSearchBarBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the enclosing adapter to code that holds only this view holder.
         */
        val outer = this@SearchBarAdapter

        init {
            binding.ivSearch.setOnClickListener(
                FragmentClickListener(
                    this@SearchBarViewHolder
                )
            )
            binding.etSearch.apply {
                // This runs before the watcher is added, so the prefilled query does not fire
                // onQueryChanged.
                setText(initialQuery)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Fires after each change, including deletions down to an empty field,
                        // which sends the empty string; a null Editable would arrive as the text
                        // "null".
                        onQueryChanged(s.toString())
                    }
                })
                setOnEditorActionListener(
                    SearchEditorActionListener(this@SearchBarViewHolder))
            }
        }
    }
}
