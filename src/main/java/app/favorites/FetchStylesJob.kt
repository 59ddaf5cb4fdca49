/*
 * Loads styles in runIO, then replaces and republishes the cached list.
 */
package app.favorites

suspend fun FavoriteBrowseClassesViewModel.fetchStylesJob() {
    val stylesList = runIO { stylesUseCase.searchStyles() }
    styles.clear()
    styles.addAll(stylesList)
    stylesLiveData.value = styles
}
