package app.schedule.zoom

import android.content.DialogInterface
import com.elravia.elravia.domain.model.ZoomVideo
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import com.elravia.elravia.presentation.player.PlayerDialogHelper

// kind 0 cancels a registered zoom class, kind 1 forwards the click to PlayerDialogHelper.
class ScheduleDialogClickListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val dortaVio: Any?,
    private val postProcess: Any?,
) : DialogInterface.OnClickListener {

    /**
     * Kind 0 stores the fragment, class and callback in the target, dortaVio and postProcess
     * slots.
     */
    constructor(fragment: ScheduleFragment, dortaVio: ZoomVideo, postProcess: () -> Unit) :
        this(0, fragment, dortaVio, postProcess)

    /**
     * Kind 1 reuses the dortaVio slot for confirm and the postProcess slot for options, so
     * onClick must cast them back in that order.
     */
    constructor(helper: PlayerDialogHelper, confirm: Function2<Int, String, Unit>, options: Array<String>) :
        this(1, helper, confirm, options)

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as ScheduleFragment
                val dortaVio = this.dortaVio as ZoomVideo
                val postProcess = this.postProcess as () -> Unit
                val viewModel = fragment.viewModel
                viewModel.launchWith(false) {
                    // The cancel call runs on the IO dispatcher before the tracking event and
                    // cancelEvent are sent.
                    viewModel.runIO {
                        viewModel.cancelRegisteredDortaVioUseCase.trackVideoCompletion(dortaVio.id)
                    }
                    viewModel.track(
                        "Remove RSVP",
                        dortaVio.toTracking().buildTrackingMap()
                    )
                    viewModel.cancelEvent.setValue(null)
                }
                // postProcess is called outside the launched block, so the caller's row update
                // does not wait on the cancel result.
                postProcess()
                return
            }
            else -> {
                // The OK button of the MP4 quality list: reports the chosen index and its label,
                // then closes the dialog.
                val helper = target as PlayerDialogHelper
                val confirm = this.dortaVio as Function2<Int, String, Unit>
                val options = this.postProcess as Array<String>
                confirm(helper.viewModel.currentMp4QualityIdx, options[helper.viewModel.currentMp4QualityIdx])
                di.dismiss()
                return
            }
        }
    }
}
