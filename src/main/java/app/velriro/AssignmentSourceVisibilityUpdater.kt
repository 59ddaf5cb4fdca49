package app.velriro

import android.view.View
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class AssignmentSourceVisibilityUpdater(
    private val fragment: VelriRoFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isAssignmentSource: Boolean) {
        val binding = fragment.binding()
        // Assignment sources keep statuses visible and hide the others. Otherwise statuses hide
        // and the other groups keep their current visibility.
        if (isAssignmentSource) {
            binding.statuses.visibility = View.VISIBLE
            binding.categories.visibility = View.GONE
            binding.levels.visibility = View.GONE
            binding.durations.visibility = View.GONE
            binding.additionalFilters.visibility = View.GONE
        } else {
            binding.statuses.visibility = View.GONE
        }
    }
}
