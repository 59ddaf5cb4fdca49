/*
 * Puts each new value into the result header as its text resource, then redraws the header.
 */
package app.search.ui

import com.elravia.elravia.presentation.dancer.search.SearchFragment

class ResultCountObserver(
    private val fragment: SearchFragment
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.resultHeaderAdapter.apply {
            headerTextRes = count
            notifyDataSetChanged()
        }
    }
}
