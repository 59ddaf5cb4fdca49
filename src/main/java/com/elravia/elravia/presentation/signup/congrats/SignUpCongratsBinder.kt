/*
 * Wraps the generated binding's bind call in a function object so that it can be handed to the
 * viewBinding delegate.
 */
package com.elravia.elravia.presentation.signup.congrats

import android.view.View
import com.elravia.elravia.databinding.FragmentSignUpCongratsBinding

object SignUpCongratsBinder : (View) -> FragmentSignUpCongratsBinding {
    override fun invoke(view: View): FragmentSignUpCongratsBinding {
        return FragmentSignUpCongratsBinding.bind(view)
    }
}
