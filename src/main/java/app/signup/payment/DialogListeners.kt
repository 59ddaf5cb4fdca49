package app.signup.payment

import android.content.DialogInterface

/** OK on the already-acknowledged message: the purchase attempt ends. */
class PurchaseAcknowledgedListener(private val viewModel: SignUpPaymentViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.dismiss()
    }
}

/** A dialog's OK button that runs the given action. */
class DialogOkListener(private val action: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action(dialog, which)
    }
}
