/*
 * Shows a string-resource error with an OK button, and only the feature-not-supported message gets
 * a real OK action.
 */
package solteren

import app.signup.payment.DialogOkListener
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateErrorDialogCallback(private val fragment: SolteRenFragment) :
    (Int) -> Unit {

    override fun invoke(error: Int) =
        fragment.dialogUtil.showResourceMessageWithOk(
            fragment.view,
            error,
            when (error) {
                // Any other id yields null, so ?.let skips DialogOkListener and a null listener is
                // passed.
                R.string.error_feature_not_supported -> ReactivateDialogOkCallback(fragment)
                else -> null
            }?.let { DialogOkListener(it) }
        )
}
