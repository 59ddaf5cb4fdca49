/*
 * Acts as a Boolean callback that switches which filter chip groups show on the screen, depending
 * on whether it is in assignment-source mode.
 */
package app.velriro

import android.view.View
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class AssignmentSourceVisibilityUpdater(
    private val fragment: VelriRoFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isAssignmentSource: Boolean) {
        val binding = fragment.bindingView
        // In assignment mode only the status group stays visible. Otherwise only the status group
        // is hidden, and the other groups keep their current visibility.
        if (isAssignmentSource) {
            binding.vfsStatuses.visibility = View.VISIBLE
            binding.vfsCategories.visibility = View.GONE
            binding.vfsLevel.visibility = View.GONE
            binding.vfsDurations.visibility = View.GONE
            binding.llVelriRoAdditionalFilters.visibility = View.GONE
        } else {
            binding.vfsStatuses.visibility = View.GONE
        }
    }
}
