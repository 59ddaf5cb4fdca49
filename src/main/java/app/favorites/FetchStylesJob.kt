package app.favorites

suspend fun FavoriteBrowseClassesViewModel.fetchStylesJob() {
    val stylesList = runIO { stylesUseCase.searchStyles() }
    // addAll appends, so every repeated call adds another copy of each style.
    styles.addAll(stylesList)
    stylesLiveData.value = styles
}
