/*
 * Connects the reactivation screen's views to its view models: root touches go to a
 * keyboard-hiding listener, two click listeners and two text watchers carry user input in, and
 * four observers carry state back to the views. ReactivateViewModel belongs to this fragment,
 * while SignUpViewModel and mainViewModel come from outside it. The credentials pair observed from
 * mainViewModel is the one SignInSubmitAction writes on every submit attempt, so this is how
 * values typed on the sign-in screen reach this screen.
 */
package com.elravia.elravia.presentation.reactivate

import android.os.Bundle
import android.view.View
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentReactivateBinding
import com.elravia.elravia.common.viewBinding
import spotifyplaylist.HideKeyboardTouchListener
import app.reactivate.EmailErrorSetter
import app.reactivate.EmailTextWatcher
import app.reactivate.PasswordErrorSetter
import app.reactivate.PasswordTextWatcher
import app.reactivate.ReactivateClickListener
import app.reactivate.ReactivateCredentialsUpdater
import app.reactivate.ReactivateResultHandler
import app.reactivate.ReactivateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import signup.SignUpViewModel

class ReactivateFragment :
    BaseFragment(R.layout.fragment_reactivate),
    FullscreenFragment,
    OfferListAdapter,
    SignInExemptFragment {
    /**
     * Koin's viewModel() scopes this instance to the fragment, so a new fragment gets a new view
     * model.
     */
    override val viewModel: ReactivateViewModel by viewModel()
    /**
     * sharedViewModel() resolves the instance from the hosting activity, so every fragment of that
     * activity asking for it gets the same one.
     */
    val signUpViewModel: SignUpViewModel by sharedViewModel()

    /**
     * Built with FragmentReactivateBinding::bind, which needs the inflated view, so it is used
     * here no earlier than onViewCreated.
     */
    val bindingView by viewBinding(FragmentReactivateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingView.root.setOnTouchListener(HideKeyboardTouchListener(this))
        // The reactivate and back buttons share ReactivateClickListener; only the integer argument
        // (1 here, 0 for back) tells them apart.
        bindingView.btnReactivate.setOnClickListener(ReactivateClickListener(this, 1))
        bindingView.ivReactivateBackBtn.setOnClickListener(ReactivateClickListener(this, 0))
        bindingView.etReactivateEmail.addTextChangedListener(EmailTextWatcher(this))
        bindingView.etReactivatePassword.addTextChangedListener(PasswordTextWatcher(this))
        // SignInSubmitAction writes this pair as (email, password) before it validates, so even
        // rejected sign-in attempts arrive here.
        observe(mainViewModel.pairState, ReactivateCredentialsUpdater(this))
        observe(viewModel.emailError, EmailErrorSetter(this))
        observe(viewModel.passwordError, PasswordErrorSetter(this))
        observe(viewModel.reactivateResult, ReactivateResultHandler(this))
    }
}
