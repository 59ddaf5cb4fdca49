package dortavio

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment

class DortaVioDismissAction(
    private val fragment: DortaVioDetailFragment
) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        with(fragment) {
            // Signals the schedule to reload (pendingDortaVio is its refreshSchedule) and clears the
            // pending action and message before leaving.
            mainViewModel.pendingDortaVio.value = null
            mainViewModel.pendingDortaVioAction.value = null
            mainViewModel.pendingDortaVioMessage.value = null
            findNavController().navigateUp()
        }
    }
}
