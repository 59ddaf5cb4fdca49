package app.favorites

import com.elravia.elravia.domain.model.ProfileFavorite

/**
 * Shows or hides each section from one ProfileFavorite snapshot.
 */
internal class FavoritesUpdateHandler(
    private val fragment: ProfileFavoritesFragment
) : (ProfileFavorite) -> Unit {
    override fun invoke(favorites: ProfileFavorite) {
        val host = fragment

        val styleAdapter = host.favoriteStylesAdapter
        val styles = favorites.styles
        if (styles.isNotEmpty()) {
            // A count of 1 shows the section as a single row wrapping the inner grid; 0 hides it.
            // On an empty list the inner items are left as they were, just hidden.
            styleAdapter.itemCount = 1
            styleAdapter.adapter.setItems(styles)
        } else {
            styleAdapter.itemCount = 0
        }
        // Called on both branches, so a section disappears as soon as its list becomes empty.
        styleAdapter.notifyDataSetChanged()

        val collectionAdapter = host.favoriteCollectionAdapter
        val collections = favorites.collections
        if (collections.isNotEmpty()) {
            collectionAdapter.itemCount = 1
            collectionAdapter.adapter.setItems(collections)
        } else {
            collectionAdapter.itemCount = 0
        }
        collectionAdapter.notifyDataSetChanged()

        val instructorAdapter = host.favoriteInstructorsAdapter
        val instructors = favorites.instructors
        if (instructors.isNotEmpty()) {
            instructorAdapter.itemCount = 1
            instructorAdapter.adapter.setItems(instructors)
        } else {
            instructorAdapter.itemCount = 0
        }
        instructorAdapter.notifyDataSetChanged()

        val categoryAdapter = host.favoriteCategoriesAdapter
        val categories = favorites.categories
        if (categories.isNotEmpty()) {
            categoryAdapter.itemCount = 1
            categoryAdapter.adapter.setItems(categories)
        } else {
            categoryAdapter.itemCount = 0
        }
        categoryAdapter.notifyDataSetChanged()
    }
}
