package signuppayment

import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment

/** 0: the terms of service link; 1: start the free trial with the product on offer. */
class SignUpClickListener(private val fragment: SignUpPaymentFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.findNavController().navigate(R.id.termsFragment)
            else -> fragment.paymentViewModel.run { requestSubscribe(getProductSku()) }
        }
    }
}

/** "Yes" in the leave dialog: back to onboarding. */
class ExitDialogListener(private val fragment: SignUpPaymentFragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.exitToOnboarding()
    }
}

/** Play already holds a subscription to this product: it is acknowledged for the new account. */
class AlreadySubscribedObserver(private val fragment: SignUpPaymentFragment) : (String) -> Unit {
    override fun invoke(sku: String) {
        fragment.paymentViewModel.run { acknowledgePurchase(billingClient.purchases.value.orEmpty()) }
    }
}
