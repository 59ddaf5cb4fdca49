/*
 * Opens the favorite-classes list filtered by the chosen collection, tagged "collection" and
 * passing along the user overview's class-history and watchlist flags.
 */
package app.favorites

import androidx.navigation.fragment.findNavController
import app.profile.ProfileFragmentDirections

class CollectionFilterAction(private val owner: ProfileFavoritesFragment) :
    Function2<Int, String, Unit> {

    override fun invoke(id: Int, name: String) {
        val profileOverview = owner.profileViewModel.profileOverview.value
        // While the profile overview or its user overview is still null, the tap is ignored and no
        // navigation happens.
        profileOverview?.userOverview?.apply {
            val filter = ProfileFragmentDirections.actionToFavoriteClasses(
                id, name, "collection",
                this.hasClassHistory, this.hasWatchlist
            )
            owner.findNavController().navigate(filter)
        }
    }
}
