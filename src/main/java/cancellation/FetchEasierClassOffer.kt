/*
 * Suspending call that asks the view model's curated videos use case for the class offering keyed
 * "easier".
 */
package cancellation

import com.elravia.elravia.domain.model.ClassOffering

class FetchEasierClassOffer(private val viewModel: CancellationViewModel) {
    suspend operator fun invoke(): ClassOffering =
        viewModel.curatedVideosUseCase.getClassOffering("easier")
}
