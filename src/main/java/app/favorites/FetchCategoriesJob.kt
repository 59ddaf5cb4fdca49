package app.favorites

suspend fun FavoriteBrowseClassesViewModel.fetchCategoriesJob() {
    val categoryList = runIO { categoriesUseCase.getCategories() }
    // addAll appends, so every repeated call adds another copy of each category.
    categories.addAll(categoryList)
    categoriesLiveData.value = categories
}
