/*
 * Adapts the generated payment-screen binding's bind call into a plain function for binding
 * delegates.
 */
package com.elravia.elravia.presentation.signup.payment

import android.view.View
import com.elravia.elravia.databinding.FragmentSignUpPaymentBinding

internal object BindingFunction : (View) -> FragmentSignUpPaymentBinding {
    override fun invoke(view: View) = FragmentSignUpPaymentBinding.bind(view)
}
