package dancer.home

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class OpenCategoryHandler(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(mediaId: Int) {
        // mediaId goes to the category destination, with "Home" as second argument.
        val action = HomeNavDirections.actionHomeToCategory(mediaId, "Home")
        fragment.findNavController().navigate(action)
    }
}
