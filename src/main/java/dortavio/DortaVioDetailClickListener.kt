package dortavio

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import kotlinx.coroutines.flow.collect

class DortaVioDetailClickListener(
    private val fragment: DortaVioDetailFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only clickType 0 requests the invitation; any other value takes the navigation branch.
        when (clickType) {
            0 -> {
                val viewModel = fragment.viewModel
                val classId = fragment.navArgs.classId
                viewModel.launchWith {
                    // The bare collect() drives the flow to completion and discards what it emits.
                    viewModel.getDortaVioDetailInvitation(classId).collect()
                }
            }
            else -> {
                fragment.findNavController().r()
            }
        }
    }
}
