/*
 * On each clear signal, refreshes the videos paging adapter so it reloads from the start.
 */
package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class VideosClearObserver(
    private val fragment: GroupClassesFragment,
) : (Void?) -> Unit {
    override fun invoke(t: Void?) {
        fragment.videosAdapter.refresh()
    }
}
