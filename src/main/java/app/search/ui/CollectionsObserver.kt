/*
 * Shows the collection row with each new non-empty collection list, and hides that row when the
 * list is empty.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class CollectionsObserver(
    private val fragment: SearchFragment
) : (List<Collection>) -> Unit {

    override fun invoke(list: List<Collection>) {
        val adapter = fragment.collectionAdapter
        if (!list.isEmpty()) {
            adapter.rowCount = 1
            adapter.childAdapter.submitList(list)
        } else {
            adapter.rowCount = 0
        }
        // Refreshes the whole row so that a changed row count takes effect.
        adapter.notifyDataSetChanged()
    }
}
