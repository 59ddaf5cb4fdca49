/*
 * Navigates from home to the DortaVio detail destination for the given classId, through the
 * fragment's NavController.
 */
package dancer.home

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class NavigateCategoryHandler(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(classId: Int) {
        val action = HomeNavDirections.ActionHomeToDortaVioDetail(classId)
        fragment.findNavController().navigate(action)
    }
}
