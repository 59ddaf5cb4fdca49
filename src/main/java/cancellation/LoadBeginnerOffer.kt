/*
 * Fetches the "easier" class offering inside the view model's runIO, then publishes it as a
 * classes offer with the beginner title, description and button label strings.
 */
package cancellation

import com.elravia.elravia.R

class LoadBeginnerOffer(private val viewModel: CancellationViewModel) {
    suspend operator fun invoke() {
        val beginnerOffer = viewModel.runIO {
            FetchEasierClassOffer(viewModel)()
        }
        // State is set only after the fetch returns, so if the fetch throws, offerState keeps its
        // previous value.
        viewModel.offerState.value = OfferItem.ClassesOfferItem(
            title = R.string.cancellation_beginner_classes_offer_title,
            description = R.string.cancellation_beginner_classes_offer_description,
            buttonLabel = R.string.cancellation_beginner_classes_offer_button_label,
            offer = beginnerOffer
        )
    }
}
