/*
 * Shows the course row with each new non-empty video list, and hides it by setting the row count
 * to zero when the list is empty.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class CoursesObserver(
    private val fragment: SearchFragment
) : (List<Video>) -> Unit {

    override fun invoke(list: List<Video>) {
        val adapter = fragment.courseAdapter
        if (!list.isEmpty()) {
            adapter.rowCount = 1
            adapter.childAdapter.submitList(list)
        } else {
            adapter.rowCount = 0
        }
        adapter.notifyDataSetChanged()
    }
}
