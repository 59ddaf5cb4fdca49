package cancellation

import com.elravia.elravia.R

internal suspend fun CancellationViewModel.getShortClassesOffer() {
  val shortClassesOffering = runIO {
    // The short-classes offer is posted only once getClassOffering returns its result.
    curatedVideosUseCase.getClassOffering("shorter")
  }

  offerState.value = CancellationOfferState.ClassesOffer(
    titleResId = R.string.cancellation_short_classes_offer_title,
    captionResId = R.string.cancellation_short_classes_offer_description,
    buttonLabelResId = R.string.cancellation_short_classes_offer_button_label,
    classOffering = shortClassesOffering
  )
}
