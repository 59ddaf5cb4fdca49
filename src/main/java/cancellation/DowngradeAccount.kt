/*
 * Callable action that asks the cancellation fragment's view model to downgrade the account.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class DowngradeAccount(private val fragment: CancellationFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.downgradeAccount()
    }
}
