/*
 * Claims the coupon through requestCouponUseCase, tracks the claim under claimId, then fires
 * couponState with null.
 */
package cancellation

internal suspend fun CancellationViewModel.requestCoupon() {
  runIO {
    requestCouponUseCase.logoutUser("FIFTY_PERCENT_OFF")
  }
  track {
    it.trackRefund(
      eventName = "Cancellation: Claim %1\$s Discount".format(claimId),
      reason = reason,
      reasonDetail = detailReason
    )
  }
  couponState.value = null
}
