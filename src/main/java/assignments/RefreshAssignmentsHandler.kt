/*
 * Reloads the paged list from the start through the adapter's refresh each time it is invoked; the
 * argument is ignored.
 */
package assignments

import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class RefreshAssignmentsHandler(private val fragment: MyAssignmentsFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.assignmentsAdapter.refresh()
    }
}
