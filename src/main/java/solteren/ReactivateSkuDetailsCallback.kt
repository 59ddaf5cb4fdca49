/*
 * Fills the price card from a SKU details map: looks up the view model's product SKU, stores the
 * match as the selected SKU and writes its title, price, period, separator and monthly price into
 * the bound views.
 */
package solteren

import app.signup.payment.SignUpPaymentViewModel
import com.android.billingclient.api.SkuDetails
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment
import java.text.DecimalFormatSymbols
import pricing.formatMonthly
import pricing.formatPeriod
import pricing.formatPrice

internal class ReactivateSkuDetailsCallback(
    private val viewModel: SignUpPaymentViewModel,
    private val fragment: SolteRenFragment
) : (Map<*, *>) -> Unit {

    /**
     * A missing key or null value leaves everything unchanged; a non-SkuDetails value makes the
     * cast throw.
     */
    override fun invoke(skuDetails: Map<*, *>) {
        (skuDetails[viewModel.productSku] as SkuDetails?)?.let { details ->
            fragment.paymentViewModel.selectedSkuDetails = details
            fragment.bindingView.run {
                titleText.text = details.title
                priceText.text = details.formatPrice()
                periodText.text = details.formatPeriod()
                // Uses the default locale's separator, for example '.' in English or ',' in
                // German.
                separatorText.text = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
                monthlyText.text = details.formatMonthly()
            }
        }
    }
}
