/*
 * Opens class detail for a clicked video, passing the fixed source label "My assignments" along
 * with the navigation.
 */
package assignments

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class OpenClassDetailHandler(private val fragment: MyAssignmentsFragment) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.openClassDetail(video, "My assignments")
    }
}
