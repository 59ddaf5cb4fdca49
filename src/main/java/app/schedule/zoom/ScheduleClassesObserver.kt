/*
 * Splits one schedule response across the fragment's three adapters, so today, this week and
 * upcoming sections are refreshed from the same load.
 */
package app.schedule.zoom

import com.elravia.elravia.data.model.ZoomClassesResponse
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import kotlin.jvm.internal.Lambda

class ScheduleClassesObserver(
    private val fragment: ScheduleFragment,
) : Lambda<Unit>(1), Function1<ZoomClassesResponse, Unit> {

    override fun invoke(response: ZoomClassesResponse) {
        // Each adapter diffs its own list on submitList.
        fragment.todayClassesAdapter.submitList(response.todayClasses)
        fragment.weekClassesAdapter.submitList(response.thisWeekClasses)
        fragment.upcomingClassesAdapter.submitList(response.upcomingClasses)
    }
}
