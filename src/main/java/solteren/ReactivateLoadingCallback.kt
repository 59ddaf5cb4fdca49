/*
 * Passes each loading-state change straight to the fragment's loading dialog handler.
 */
package solteren

import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateLoadingCallback(private val fragment: SolteRenFragment) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) =
        fragment.loadingDialogHandler(isLoading)
}
