package com.elravia.elravia.presentation.signup.payment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.signup.payment.SignUpPaymentViewModel

// Resolves the payment view model through Koin for the given owner.
internal class ViewModelResolver(
    private val owner: Fragment,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> SignUpPaymentViewModel {
    /**
     * ViewModels are scoped to the owner's store, so repeated calls for the same owner return the
     * same instance while that store lives.
     */
    override fun invoke() = owner.getViewModel<SignUpPaymentViewModel>()
}
