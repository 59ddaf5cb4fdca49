/*
 * Fills the edit profile screen's membership section from a UserSubscription. The reactivate
 * banner, the reactivate link and the cancel link are shown or hidden first from subscription
 * flags. A when block then takes the first matching billing source, checked as Stripe, iTunes,
 * Android, then complimentary, and fills that source's plan, status, billing and payment method
 * rows. If none matches, the whole payment info block is hidden.
 */
package editprofile

import android.view.View
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.UserSubscription
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import app.text.CommonUtils
import app.glide.setTextVisible

class SubscriptionViewUpdater(
    private val fragment: EditProfileFragment
) : Function1<UserSubscription, Unit> {

    override fun invoke(userSubscription: UserSubscription) {
        val subscription = userSubscription
        with(fragment) {
            // The banner needs all three: a Stripe subscription, d2cProgram true and
            // ableToDowngradeSubscriptionDancer false; e.g. Stripe present, d2cProgram true,
            // downgrade true makes the condition false.
            bindingView.llEditProfileReactiveBanner.setVisibility(
                CommonUtils.toFlagBit(
                    subscription.stripeSubscription != null && subscription.d2cProgram && !subscription.ableToDowngradeSubscriptionDancer
                )
            )
            with(paymentInfoView) {
                // Any one of the three downgrade flags makes this condition true; the
                // complimentary branch below can still force the link to GONE afterwards.
                tvPaymentInfoCancelMembership.setVisibility(
                    CommonUtils.toFlagBit(
                        subscription.ableToDowngradeSubscriptionDancer
                                || subscription.ableToDowngradeAndroidSubscriptionDancer
                                || subscription.ableToDowngradeItunesSubscriptionDancer
                    )
                )
                // Same expression as the banner above, so the banner and the reactivate link are
                // shown or hidden together.
                tvPaymentInfoReactivateMembership.setVisibility(
                    CommonUtils.toFlagBit(
                        subscription.stripeSubscription != null && subscription.d2cProgram && !subscription.ableToDowngradeSubscriptionDancer
                    )
                )
                // Branch order decides ties: a subscription with both a Stripe and an iTunes
                // record is shown as Stripe, and complimentaryProgramDancer is read only when all
                // three store subscriptions are null.
                when {
                    subscription.stripeSubscription != null -> {
                        val stripeSubscription = subscription.stripeSubscription
                        val card = subscription.card
                        with(paymentInfoView) {
                            tvPaymentInfoComplimentaryPlan.setVisibility(View.GONE)
                            tvPaymentInfoNonStripeNote.setVisibility(View.GONE)
                            tvPaymentInfoPlan.setTextVisible(stripeSubscription.planName)
                            tvPaymentInfoAccountStatus.setTextVisible(stripeSubscription.displayStatus)
                            tvPaymentInfoNextBillingAmount.setTextVisible(stripeSubscription.userBillings.formattedBillingAmount)
                            tvPaymentInfoNextBillingDate.setTextVisible(stripeSubscription.userBillings.formattedNextBillingDate)
                            // With no card, the payment method row shows the not-applicable label
                            // instead of being hidden.
                            tvPaymentInfoPaymentMethod.setTextVisible(card?.displayPaymentMethod ?: getString(R.string.label_not_applicable))
                            with(bindingView) {
                                // The cancellation banner text gets the Stripe period end even
                                // when the banner itself was hidden by the flag above.
                                tvEditProfileCancelConfirmationMsg.text = getString(R.string.cancellation_profile_banner, stripeSubscription.formattedCurrentPeriodEnd)
                            }
                        }
                    }
                    subscription.itunesSubscription != null -> {
                        val itunesSubscription = subscription.itunesSubscription
                        with(paymentInfoView) {
                            tvPaymentInfoComplimentaryPlan.setVisibility(View.GONE)
                            // For store-billed plans the billing amount, date and card rows are
                            // hidden, and the payment method is a fixed label rather than card
                            // data.
                            llPaymentInfoNextBillingAmount.setVisibility(View.GONE)
                            llPaymentInfoNextBillingDate.setVisibility(View.GONE)
                            llPaymentInfoStripeCard.setVisibility(View.GONE)
                            tvPaymentInfoPlan.setTextVisible(itunesSubscription.planName)
                            tvPaymentInfoAccountStatus.setTextVisible(itunesSubscription.displayStatus)
                            tvPaymentInfoPaymentMethod.text = getString(R.string.payment_info_apple_payment_method)
                        }
                    }
                    // Same steps as the iTunes branch, differing only in the payment method label.
                    subscription.androidSubscription != null -> {
                        val androidSubscription = subscription.androidSubscription
                        with(paymentInfoView) {
                            tvPaymentInfoComplimentaryPlan.setVisibility(View.GONE)
                            llPaymentInfoNextBillingAmount.setVisibility(View.GONE)
                            llPaymentInfoNextBillingDate.setVisibility(View.GONE)
                            llPaymentInfoStripeCard.setVisibility(View.GONE)
                            tvPaymentInfoPlan.setTextVisible(androidSubscription.planName)
                            tvPaymentInfoAccountStatus.setTextVisible(androidSubscription.displayStatus)
                            tvPaymentInfoPaymentMethod.text = getString(R.string.payment_info_android_payment_method)
                        }
                    }
                    // Hides every payment, billing and card view plus the cancel link, overriding
                    // the flag set above, and shows a fixed complimentary plan name.
                    subscription.complimentaryProgramDancer -> {
                        with(paymentInfoView) {
                            tvPaymentInfoComplimentaryPlan.setVisibility(View.VISIBLE)
                            llPaymentInfoPaymentMethod.setVisibility(View.GONE)
                            tvPaymentInfoPaymentMethodLabel.setVisibility(View.GONE)
                            tvPaymentInfoPaymentMethod.setVisibility(View.GONE)
                            tvPaymentInfoCancelMembership.setVisibility(View.GONE)
                            llPaymentInfoBilling.setVisibility(View.GONE)
                            llPaymentInfoNextBillingAmount.setVisibility(View.GONE)
                            llPaymentInfoNextBillingDate.setVisibility(View.GONE)
                            llPaymentInfoStripeCard.setVisibility(View.GONE)
                            tvPaymentInfoPlan.setTextVisible(getString(R.string.payment_info_complimentary_plan_name))
                        }
                    }
                    else -> {
                        // Reached when no subscription source and no complimentary flag apply; the
                        // whole llPaymentInfo container is hidden rather than single rows.
                        llPaymentInfo.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

}
