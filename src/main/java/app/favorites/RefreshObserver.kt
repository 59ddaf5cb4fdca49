/*
 * Ignores the event's value; each emission just clears the view model's pending navigation.
 */
package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class RefreshObserver(private val fragment: FavoriteGroupClassesFragment) : (Unit?) -> Unit {
    override fun invoke(event: Unit?) {
        fragment.viewModel.clearNavigation()
    }
}
