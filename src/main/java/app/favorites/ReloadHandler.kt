/*
 * Reloads favorites on each reload event, ignoring the Unit payload.
 */
package app.favorites

internal class ReloadHandler(
    private val fragment: ProfileFavoritesFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.viewModel.loadFavorites()
    }
}
