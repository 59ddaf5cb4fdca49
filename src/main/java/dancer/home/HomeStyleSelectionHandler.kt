package dancer.home

import com.elravia.elravia.R
import app.main.GroupClassParams
import app.main.NavigationModel
import com.elravia.elravia.presentation.dancer.home.HomeFragment

/**
 * Being a (Int, String) -> Unit, it can be passed wherever a style click callback is expected.
 */
class HomeStyleSelectionHandler(
    val homeFragment: HomeFragment
) : (Int, String) -> Unit {

    override fun invoke(styleId: Int, styleName: String) {
        // Navigate to Classes with style filter
        val params = GroupClassParams(
            resourceName = styleName,
            resourceId = styleId,
            resourceType = "style"
        )
        with(homeFragment) {
            // Targets the classes tab; destination 1 and resource type "style" tell the receiver how to
            // read params.
            mainViewModel.setNavigation(NavigationModel(
                navigationGraph = R.id.classesTab,
                destination = 1,
                groupClassParams = params
            ))
        }
    }
}
