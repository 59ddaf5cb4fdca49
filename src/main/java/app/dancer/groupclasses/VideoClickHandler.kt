/*
 * Opens class detail for the tapped video, passing a section title derived from the resource type,
 * plus the resource name.
 */
package app.dancer.groupclasses

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class VideoClickHandler(
    private val fragment: GroupClassesFragment,
) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.openClassDetail(
            video,
            fragment.viewModel.getSectionTitle(fragment.args.resourceType),
            fragment.args.resourceName
        )
    }

}
