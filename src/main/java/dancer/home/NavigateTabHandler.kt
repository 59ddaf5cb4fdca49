/*
 * Navigates from home to the instructor detail for the given artistId, through the fragment's
 * NavController, when invoked as an Int callback.
 */
package dancer.home

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class NavigateTabHandler(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(artistId: Int) {
        val action = HomeNavDirections.ActionHomeToInstructorDetail(artistId)
        fragment.findNavController().navigate(action)
    }
}
