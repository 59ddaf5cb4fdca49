/*
 * Opens the instructor detail screen for a tapped instructor id through the fragment's
 * NavController, using the instructor action from SearchNavigationActions.
 */
package app.search.ui

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class InstructorClickHandler(private val fragment: SearchFragment) : (Int) -> Unit {
    override fun invoke(instructorId: Int) {
        fragment.findNavController().navigate(SearchNavigationActions.ActionSearchFragmentToInstructorDetailFragment(instructorId))
    }
}
