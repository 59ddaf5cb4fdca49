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
            selectedName = collectionName,
            selectedId = collectionId,
            paramType = "collection"
        )
        with(homeFragment) {
            // Action 3 and paramType "collection" tell the receiver to treat selectedId as a
            // collection id.
            mainViewModel.navigate(NavigationModel(
                clickedItemId = R.id.classesTab,
                action = 3,
                params = params
            ))
        }
    }
}
