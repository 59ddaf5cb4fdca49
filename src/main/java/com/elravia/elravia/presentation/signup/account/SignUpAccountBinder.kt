/*
 * Wraps the generated binding's bind call in a function object so that it can be handed to the
 * viewBinding delegate.
 */
package com.elravia.elravia.presentation.signup.account

import android.view.View
import com.elravia.elravia.databinding.FragmentSignUpAccountBinding

object SignUpAccountBinder : (View) -> FragmentSignUpAccountBinding {
  override fun invoke(view: View): FragmentSignUpAccountBinding {
    return FragmentSignUpAccountBinding.bind(view)
  }
}
