/*
 * Runs when the save completes and shows the success text in an OK dialog, with a ClickDispatcher
 * on the fragment handling the button. The Void? argument is ignored.
 */
package app.createpassword

import com.elravia.elravia.R
import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment
import presentation.base.ClickDispatcher

class SaveSuccessHandler(private val fragment: CreateNewPasswordFragment)
    : Function1<Void?, Unit> {
    override fun invoke(message: Void?) {
        fragment.dialogUtil.showResourceMessageWithOk(
            fragment.view,
            R.string.create_new_password_success,
            ClickDispatcher(fragment)
        )
    }

}
