/*
 * Extends the downgrade-reason view model with cancellation offers. The offer use cases and the
 * coupon handler are exposed as properties so this package's extension functions can use them, and
 * those functions push their results into offerState and couponState for observers. claimId is
 * formatted into the tracked event names, so it should be set before a downgrade completes or a
 * coupon is claimed.
 */
package cancellation

import app.common.events.SingleLiveEvent
import app.usecase.ChangeEmailUseCase
import app.usecase.ClassOfferingUseCase
import app.usecase.CollectionSearchUseCase
import app.usecase.UserIdProvider
import app.usecase.UserLogoutHandler
import app.usecase.UserProfileLoader
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.presentation.dancer.downgrade.DowngradeReasonViewModel

open class CancellationViewModel(
  getCuratedVideosUseCase: ClassOfferingUseCase,
  getCollectionsOfferUseCase: CollectionSearchUseCase,
  requestCouponUseCase: UserLogoutHandler,
  downgradeUseCase: ChangeEmailUseCase,
  getUserProfileUseCase: UserProfileLoader,
  getUserIdUseCase: UserIdProvider
) : DowngradeReasonViewModel(
  downgradeUseCase,
  getUserProfileUseCase,
  getUserIdUseCase
) {
  val curatedVideosUseCase: ClassOfferingUseCase = getCuratedVideosUseCase
  val collectionsOfferUseCase: CollectionSearchUseCase = getCollectionsOfferUseCase
  val requestCouponUseCase: UserLogoutHandler = requestCouponUseCase

  var claimId: String = ""
  val offerState = SingleLiveEvent<OfferItem>()
  val couponState = SingleLiveEvent<Unit?>()

  /**
   * Replaces the parent's success tracking so that the event name carries claimId.
   */
  override fun trackDowngradeSuccess(user: User) {
    track {
      it.trackRefund(
        eventName = "Cancellation: Complete %1\$s Cancellation Request".format(claimId),
        reason = reason,
        reasonDetail = detailReason
      )
    }
  }
}
