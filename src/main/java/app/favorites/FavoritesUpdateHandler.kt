/*
 * Pushes one ProfileFavorite snapshot into the four section adapters of ProfileFavoritesFragment,
 * which must have created them in onViewCreated before the first emission. Each section follows
 * the same steps: count becomes 1 for a non-empty list or 0 for an empty one, the list goes to the
 * inner adapter only when non-empty, and notifyDataSetChanged runs in both cases.
 */
package app.favorites

import com.elravia.elravia.domain.model.ProfileFavorite

internal class FavoritesUpdateHandler(
    private val fragment: ProfileFavoritesFragment
) : (ProfileFavorite) -> Unit {
    override fun invoke(favorites: ProfileFavorite) {
        val host = fragment

        val styleAdapter = host.favoriteStylesAdapter
        val styles = favorites.favoriteStyles
        if (styles.isNotEmpty()) {
            styleAdapter.count = 1
            styleAdapter.adapter.submitList(styles)
        } else {
            // An empty list is not submitted, so the inner adapter keeps its previous items while
            // count is 0.
            styleAdapter.count = 0
        }
        styleAdapter.notifyDataSetChanged()

        val collectionAdapter = host.favoriteCollectionAdapter
        val collections = favorites.favoriteCollection
        if (collections.isNotEmpty()) {
            collectionAdapter.count = 1
            collectionAdapter.adapter.submitList(collections)
        } else {
            collectionAdapter.count = 0
        }
        collectionAdapter.notifyDataSetChanged()

        val instructorAdapter = host.favoriteInstructorsAdapter
        val instructors = favorites.favoriteInstructors
        if (instructors.isNotEmpty()) {
            instructorAdapter.count = 1
            instructorAdapter.adapter.submitList(instructors)
        } else {
            instructorAdapter.count = 0
        }
        instructorAdapter.notifyDataSetChanged()

        val categoryAdapter = host.favoriteCategoriesAdapter
        val categories = favorites.favoriteCategories
        if (categories.isNotEmpty()) {
            categoryAdapter.count = 1
            categoryAdapter.adapter.submitList(categories)
        } else {
            categoryAdapter.count = 0
        }
        categoryAdapter.notifyDataSetChanged()
    }
}
