/*
 * Carries out the adapter's requests from a ScheduleFragment: a confirm dialog before cancelling,
 * an external view of a join URL, and navigation to the class detail screen.
 */
package app.schedule.zoom

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.ZoomVideo
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DortaVioNavigator(
    private val fragment: ScheduleFragment,
) : DortaVioNavigation {

    override fun confirmCancel(video: ZoomVideo, postProcess: () -> Unit) {
        // The positive button's ScheduleDialogClickListener starts the cancel in the fragment's
        // view model and then calls postProcess without waiting for that work. The negative button
        // has no listener, so it only closes the dialog.
        val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.DortaVioCancelDialog)
        builder.setTitle(R.string.schedule_zoom_class_cancel_title)
        builder.setPositiveButton(
            R.string.schedule_zoom_class_cancel_ok,
            ScheduleDialogClickListener(fragment, video, postProcess)
        )
            .setNegativeButton(R.string.schedule_zoom_class_cancel_go_back, null)
            .show()
    }

    override fun openJoinUrl(joinUrl: String) {
        // A plain view intent, so the system picks the app that opens the URL.
        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(joinUrl)))
    }

    override fun openClassDetail(classId: Int) {
        val navController: NavController = fragment.findNavController()
        navController.navigate(ScheduleFragmentDirections.ActionToDortaVioDetail(classId))
    }
}
