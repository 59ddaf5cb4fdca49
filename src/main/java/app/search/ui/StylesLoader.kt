/*
 * Searches styles for the view model's current query inside runIO, then publishes the result as
 * the view model's styles.
 */
package app.search.ui

import kotlinx.coroutines.CoroutineScope

class StylesLoader(
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val styles = viewModel.runIO { viewModel.getAllStylesUseCase.searchStyles(viewModel.searchQuery) }
        viewModel.styles.value = styles
    }
}
