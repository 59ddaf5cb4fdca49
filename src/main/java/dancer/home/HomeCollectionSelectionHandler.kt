package dancer.home

import com.elravia.elravia.R
import app.main.GroupClassParams
import app.main.NavigationModel
import com.elravia.elravia.presentation.dancer.home.HomeFragment

/**
 * Same shape as the style handler, but it sends a collection filter instead.
 */
class HomeCollectionSelectionHandler(
    val homeFragment: HomeFragment
) : (Int, String) -> Unit {

    override fun invoke(collectionId: Int, collectionName: String) {
        // Navigate to Classes with collection filter
        val params = GroupClassParams(
            resourceName = collectionName,
            resourceId = collectionId,
            resourceType = "collection"
        )
        with(homeFragment) {
            // Destination 3 and resource type "collection" tell the receiver to treat resourceId as a
            // collection id.
            mainViewModel.setNavigation(NavigationModel(
                navigationGraph = R.id.classesTab,
                destination = 3,
                groupClassParams = params
            ))
        }
    }
}
