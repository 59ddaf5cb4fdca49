/*
 * Handles a click in the detail fragment in one of two ways, chosen by clickType. One way
 * registers the class whose id comes from the fragment's navigation arguments. The other moves
 * back up the navigation stack.
 */
package dortavio

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment

class DortaVioDetailClickListener(
    private val fragment: DortaVioDetailFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only clickType 0 registers for the class; any other value takes the navigation branch.
        when (clickType) {
            0 -> {
                val viewModel = fragment.viewModel
                val classId = fragment.navArgs.classId
                // The registration call runs inside the view model's launchWith block, not
                // directly on the click.
                viewModel.launchWith {
                    viewModel.registerDortaVio(classId)
                }
            }
            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
