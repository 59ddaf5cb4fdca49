package solteren

import android.content.DialogInterface
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

/** OK on the existing-account message: the reactivation ends on onboarding. */
internal class ReactivateDialogClickListener(private val fragment: SolteRenFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.exitToOnboarding()
    }
}
