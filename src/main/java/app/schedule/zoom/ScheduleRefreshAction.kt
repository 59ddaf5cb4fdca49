package app.schedule.zoom

import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import kotlin.jvm.internal.Lambda

class ScheduleRefreshAction(
    private val fragment: ScheduleFragment,
) : Lambda<Unit>(1), Function1<Unit?, Unit> {

    override fun invoke(p1: Unit?) {
        // Any signal, null included, reloads the whole response, which refills all three sections.
        fragment.viewModel.loadZoomClasses()
    }
}
