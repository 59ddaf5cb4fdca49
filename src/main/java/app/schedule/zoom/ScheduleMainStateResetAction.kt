package app.schedule.zoom

import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import kotlin.jvm.internal.Lambda

class ScheduleMainStateResetAction(
    private val fragment: ScheduleFragment,
) : Lambda<Unit>(1), Function1<Unit?, Unit> {

    override fun invoke(p1: Unit?) {
        // The argument (null, as cancelEvent is signalled) is ignored and the shared schedule
        // event is reset to null.
        fragment.mainViewModel.scheduleEvent.setValue(null)
    }
}
