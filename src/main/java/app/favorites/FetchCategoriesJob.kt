/*
 * Loads categories in runIO, then replaces the cached list and publishes it.
 */
package app.favorites

suspend fun FavoriteBrowseClassesViewModel.fetchCategoriesJob() {
    val categoryList = runIO { categoriesUseCase.getCategories() }
    categories.clear()
    categories.addAll(categoryList)
    categoriesLiveData.value = categories
}
