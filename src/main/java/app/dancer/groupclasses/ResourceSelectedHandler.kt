/*
 * When a group is picked, resets the filter label to zero and then loads that group's videos.
 */
package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class ResourceSelectedHandler(
    private val fragment: GroupClassesFragment,
) : (Int, String) -> Unit {
    override fun invoke(id: Int, type: String) {
        fragment.updateFilterLabel(0)
        fragment.loadVideos(id, type)
    }
}
