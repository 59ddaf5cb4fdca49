/*
 * Works like NavigateToAllCollectionsAction, but also passes GroupClassParams so the chosen
 * collection can be opened.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import app.main.GroupClassParams
import app.main.NavigationModel

internal class NavigateToCollectionAction(private val fragment: CancellationFragment) : (Int, String) -> Unit {
    override fun invoke(idInt: Int, classTitle: String) {
        fragment.findNavController().popBackStack(R.id.profileFragment, false)
        // The invoke parameters arrive as id then title, but GroupClassParams takes them as title
        // then id, followed by the "collection" tag.
        fragment.mainViewModel.navigate(
            NavigationModel(
                R.id.classesTab,
                3,
                GroupClassParams(classTitle, idInt, "collection")
            )
        )
    }
}
