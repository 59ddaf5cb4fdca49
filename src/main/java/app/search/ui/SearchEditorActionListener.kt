package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's search key does what the search icon does: runs the search, then takes focus off
 * the search input. Other editor actions are left to the field.
 */
class SearchEditorActionListener(
    private val holder: SearchBarAdapter.SearchBarViewHolder
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        holder.outer.onSearchClick.invoke()
        holder.binding.searchInput.clearFocus()
        return true
    }
}
