/*
 * Searches collections inside runIO, keeps at most the first three results, and publishes them
 * with the matching-classes strings as a CollectionOfferItem on offerState.
 */
package cancellation

import com.elravia.elravia.R

internal suspend fun CancellationViewModel.getCollectionsOffer() {
  val motivationClassOfferingItems = runIO {
    collectionsOfferUseCase.search().take(3)
  }

  offerState.value = OfferItem.CollectionOfferItem(
    title = R.string.cancellation_matching_classes_offer_title,
    description = R.string.cancellation_matching_classes_offer_description,
    buttonLabel = R.string.cancellation_matching_classes_offer_button_label,
    offer = motivationClassOfferingItems
  )
}
