package app.instructor

import app.classes.navigation.ClassesFragmentDirections
import z1.j_2

class ItemClickHandler(val fragment: InstructorsFragment) : (Int) -> Unit {
    /**
     * The instructor id is passed to the detail destination.
     */
    override fun invoke(id: Int) {
        j_2.d(fragment).q(
            ClassesFragmentDirections.actionClassesFragmentToInstructorDetailFragment(id)
        )
    }
}
