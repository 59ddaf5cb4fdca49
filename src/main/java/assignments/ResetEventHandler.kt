/*
 * Sets the view model's resetEvent value to null each time it is invoked, and ignores its own
 * argument.
 */
package assignments

import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class ResetEventHandler(private val fragment: MyAssignmentsFragment) : (Unit?) -> Unit {
    override fun invoke(p1: Unit?) {
        fragment.viewModel.resetEvent.value = null
    }
}
