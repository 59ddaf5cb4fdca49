package solteren

import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment
import errors.ErrorState

/**
 * Hands each emitted ErrorState to the fragment's error handler unchanged.
 */
internal class ReactivateErrorCallback(private val fragment: SolteRenFragment) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) =
        fragment.errorHandler(error)
}
