package dortavio

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment

class DortaVioDismissAction(
    private val fragment: DortaVioDetailFragment
) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        with(fragment) {
            // Clears the pending class, action and message together before leaving, so none
            // outlives this screen.
            mainViewModel.pendingDortaVio.value = null
            mainViewModel.pendingDortaVioAction.value = null
            mainViewModel.pendingDortaVioMessage.value = null
            findNavController().navigateUp()
        }
    }
}
