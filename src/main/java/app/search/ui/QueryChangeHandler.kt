/*
 * Stores each changed query text in the view model, where the search actions read it.
 */
package app.search.ui

import com.elravia.elravia.presentation.dancer.search.SearchFragment

class QueryChangeHandler(
    private val fragment: SearchFragment
) : (String) -> Unit {

    override fun invoke(query: String) {
        fragment.viewModel.searchQuery = query
    }
}
