/*
 * Handles a navigation model on the classes screen by saving its destination under "tab_selected"
 * in the current back-stack entry's saved state.
 */
package app.classes.navigation

import androidx.navigation.fragment.findNavController
import app.main.NavigationModel
import com.elravia.elravia.presentation.dancer.classes.ClassesFragment

class TabSelectedHandler(private val fragment: ClassesFragment) : (NavigationModel) -> Unit {
    override fun invoke(model: NavigationModel) {
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "tab_selected",
            model.destination
        )
        // Navigation happens only when group-class parameters are present; the saved-state write
        // above happens either way.
        model.groupClassParams?.let {
            fragment.findNavController().navigate(
                ClassesFragmentDirections.groupClassesAction(
                    it.resourceId,
                    it.resourceName,
                    it.resourceType
                )
            )
        }
    }
}
