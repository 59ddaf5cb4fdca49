/*
 * Feeds the view model's styles state from its style use case: the observed flow is set up in
 * viewModelScope inside runIO, and each emission replaces styles.value. getStyles suspends for as
 * long as that flow keeps emitting.
 */
package app.styles

import androidx.lifecycle.viewModelScope
import app.paging.setupResourceFlow
import kotlinx.coroutines.flow.collectLatest

class GetStylesCoroutine(private val viewModel: StylesViewModel) {

    suspend fun getStyles() {
        viewModel.runIO {
            viewModel.getStylesUseCase
                .observeStyle()
                .setupResourceFlow(viewModel.viewModelScope)
        }.collectLatest {
            viewModel.styles.value = it
        }
    }
}
