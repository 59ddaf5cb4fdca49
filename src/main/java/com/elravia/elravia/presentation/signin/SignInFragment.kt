/*
 * Sets up the sign-in screen. It prefills the email from navigation arguments, wires clicks and
 * text watchers, and observes both its own SignInViewModel and the activity-level mainViewModel,
 * whose three events lead to other screens. Submission goes through a debounced SignInSubmitAction
 * that is rebuilt with each view. That action validates the input and starts the sign-in.
 */
package com.elravia.elravia.presentation.signin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignInBinding
import com.elravia.elravia.common.viewBinding
import app.common.events.debounce
import spotifyplaylist.HideKeyboardTouchListener
import app.signin.ReactivateNavigator
import app.signin.SignInClickListener
import app.signin.SignInEmailWatcher
import app.signin.SignInFragmentArgs
import app.signin.SignInPasswordWatcher
import app.signin.SignInViewModel
import app.signin.CreatePasswordNavigator
import app.signin.EmailErrorHandler
import app.signin.LoadingStateHandler
import app.signin.PasswordErrorHandler
import app.signin.PastDueNavigator
import app.signin.SignInSuccessHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.AuthScreen
import presentation.base.BaseFragment
import presentation.base.FormScreen
import presentation.base.KeyboardScreen

class SignInFragment :
    BaseFragment(R.layout.fragment_sign_in),
    AuthScreen,
    FormScreen,
    KeyboardScreen {
    override val viewModel: SignInViewModel by viewModel()

    val bindingView by viewBinding(FragmentSignInBinding::bind)
    /**
     * navArgs reads this fragment's argument bundle lazily; only email is used from it.
     */
    private val args: SignInFragmentArgs by navArgs()

    /**
     * Set in onViewCreated, because viewLifecycleOwner throws until the view exists; the debouncer
     * is tied to the view's lifecycle and rebuilt each time the view is recreated.
     */
    lateinit var debouncer: () -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is assigned before any listener is attached, because reading the lateinit any
        // earlier throws UninitializedPropertyAccessException.
        debouncer = debounce(lifecycleOwner = viewLifecycleOwner, action = SignInSubmitAction(this))
        // The text watchers are attached further down, so this setText does not reach
        // SignInEmailWatcher, and the next line copies the email into the view model directly.
        bindingView.etSignInEmail.setText(args.email)
        viewModel.email = args.email
        bindingView.root.setOnTouchListener(HideKeyboardTouchListener(this))
        // SignInClickListener handles all three clicks, which differ only in the integers 1, 0 and
        // 2.
        bindingView.btnSignIn.setOnClickListener(SignInClickListener(this, 1))
        bindingView.ivSignInBackBtn.setOnClickListener(SignInClickListener(this, 0))
        bindingView.tvSignInForgotPassword.setOnClickListener(SignInClickListener(this, 2))
        // Unlike the reactivate screen's watchers, these watchers also receive the binding.
        bindingView.etSignInEmail.addTextChangedListener(SignInEmailWatcher(bindingView, this))
        bindingView.etSignInPassword.addTextChangedListener(SignInPasswordWatcher(bindingView, this))
        observe(viewModel.emailError, EmailErrorHandler(this))
        observe(viewModel.passwordError, PasswordErrorHandler(this))
        observe(viewModel.loginFailed, SignInSuccessHandler(this))
        observe(viewModel.loggedIn, LoadingStateHandler(this))
        // Inside this block, a bare this refers to mainViewModel, so the fragment has to be passed
        // as this@SignInFragment.
        with(mainViewModel) {
            observe(retryEvent, PastDueNavigator(this@SignInFragment))
            observe(dismissEvent, CreatePasswordNavigator(this@SignInFragment))
            observe(clearCacheEvent, ReactivateNavigator(this@SignInFragment))
        }
    }
}
