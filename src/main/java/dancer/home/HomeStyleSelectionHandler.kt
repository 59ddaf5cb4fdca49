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
            selectedName = styleName,
            selectedId = styleId,
            paramType = "style"
        )
        with(homeFragment) {
            // Targets the classes tab; action 1 and paramType "style" tell the receiver how to
            // read params.
            mainViewModel.navigate(NavigationModel(
                clickedItemId = R.id.classesTab,
                action = 1,
                params = params
            ))
        }
    }
}
