package cancellation

import com.elravia.elravia.R

/**
 * Offer state is posted only after the search returns, so observers never see the offer strings
 * without their classes.
 */
internal suspend fun CancellationViewModel.getCollectionsOffer() {
  val motivationClassOfferingItems = runIO {
    collectionsOfferUseCase.search(limit = 3)
  }

  offerState.value = CancellationOfferState.CollectionOffer(
    titleResId = R.string.cancellation_matching_classes_offer_title,
    captionResId = R.string.cancellation_matching_classes_offer_description,
    buttonLabelResId = R.string.cancellation_matching_classes_offer_button_label,
    classOfferings = motivationClassOfferingItems
  )
}
