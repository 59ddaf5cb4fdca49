/*
 * Opens the detail screen for a tapped instructor id, through the classes screen's navigation
 * action and the fragment's nav controller.
 */
package app.instructor

import app.classes.navigation.ClassesFragmentDirections
import androidx.navigation.fragment.findNavController

class ItemClickHandler(val fragment: InstructorsFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        fragment.findNavController().navigate(
            ClassesFragmentDirections.actionClassesFragmentToInstructorDetailFragment(id)
        )
    }
}
