package assignments

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class AssignmentsObserver(private val fragment: MyAssignmentsFragment) : (PagingData<UserStudioAssignment>) -> Unit {
    override fun invoke(resource: PagingData<UserStudioAssignment>) {
        // Passing the view's lifecycle scopes paging to it. Each new PagingData replaces the
        // previous list.
        fragment.assignmentsAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, resource)
    }
}
