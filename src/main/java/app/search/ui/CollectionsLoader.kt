/*
 * Runs the collection search for viewModel.searchQuery through runIO, then stores the result in
 * viewModel.collections.
 */
package app.search.ui

class CollectionsLoader(private val viewModel: SearchViewModel) {
    suspend fun load() {
        val result = viewModel.runIO {
            viewModel.getAllCollectionsUseCase.search(viewModel.searchQuery)
        }
        viewModel.collections.value = result
    }
}
