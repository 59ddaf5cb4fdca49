package dancer.home

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class OpenCategoryHandler(private val fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(mediaId: Int) {
        // mediaId (a deep-linked class) goes to the class detail, with "Home" as second argument.
        val action = HomeNavDirections.actionToClassDetail(mediaId, "Home")
        fragment.findNavController().navigate(action)
    }
}
