package app.signup.payment

import com.android.billingclient.api.SkuDetails
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment
import pricing.formatMonthly
import pricing.formatPrice
import pricing.formatTrialPeriod
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

/**
 * A listener class that shows the details of the selected SKU in the sign up payment screen.
 *
 * @param viewModel The [SignUpPaymentViewModel] that holds the SKU of the product.
 * @param fragment The [SignUpPaymentFragment] whose views show the SKU details.
 */
class SkuDetailsObserver(
    private val viewModel: SignUpPaymentViewModel,
    private val fragment: SignUpPaymentFragment
) : (Map<String, SkuDetails>) -> Unit {

    /**
     * A method callback that notifies the listener about SKU details status for sign up processes.
     *
     * @param skuMap Represents the SKU details mapped by their SKU.
     */
    override fun invoke(skuMap: Map<String, SkuDetails>) {

        // If productSku is absent from the map, nothing is updated and the views keep their
        // previous text.
        skuMap[viewModel.productSku]?.let { skuDetails ->

            viewModel.selectedSkuDetails = skuDetails

            fragment.bindingView.run {
                title.text = skuDetails.title
                subtitle.text = skuDetails.title
                price.text = skuDetails.formatPrice()
                monthly.text = skuDetails.formatMonthly()
                // Follows the default locale, such as "." or ",".
                separator.text = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
                trial.text = skuDetails.formatTrialPeriod()
                val formatter = NumberFormat.getCurrencyInstance()
                // The currency is set before the digit limits because setting a currency resets
                // fraction digits to that currency's default.
                formatter.currency = Currency.getInstance(skuDetails.priceCurrencyCode)
                formatter.maximumFractionDigits = 1
                formatter.minimumFractionDigits = 0
                // With 0 to 1 fraction digits, zero prints without decimals, such as "$0" for USD
                // in a US locale.
                total.text = formatter.format(0.0)
            }
        }
    }
}
