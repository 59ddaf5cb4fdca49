/*
 * Fetches the "shorter" class offering inside runIO and publishes it on offerState as a
 * ClassesOfferItem, with the short-classes title, description and button strings.
 */
package cancellation

import com.elravia.elravia.R

internal suspend fun CancellationViewModel.getShortClassesOffer() {
  val shortClassesOffering = runIO {
    curatedVideosUseCase.getClassOffering("shorter")
  }

  offerState.value = OfferItem.ClassesOfferItem(
    title = R.string.cancellation_short_classes_offer_title,
    description = R.string.cancellation_short_classes_offer_description,
    buttonLabel = R.string.cancellation_short_classes_offer_button_label,
    offer = shortClassesOffering
  )
}
