package solteren

import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment
import app.error.ErrorMessage

/**
 * Hands each emitted ErrorMessage to the fragment's error handler unchanged.
 */
internal class ReactivateErrorCallback(private val fragment: SolteRenFragment) : (ErrorMessage) -> Unit {

    override fun invoke(error: ErrorMessage) =
        fragment.errorHandler(error)
}
