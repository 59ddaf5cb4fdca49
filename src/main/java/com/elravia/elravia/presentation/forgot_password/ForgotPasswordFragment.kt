/*
 * Drives the forgot-password screen: it wires up the back and reset buttons, the email field and a
 * touch listener on the root, and reacts to the view model's success and error events. Every
 * listener and observer gets the fragment itself. All of this is set up in onViewCreated against
 * the view lifecycle, so a recreated view gets fresh bindings.
 */
package com.elravia.elravia.presentation.forgot_password

import android.os.Bundle
import android.view.View
import app.common.events.debounce
import app.forgotpassword.ui.ForgotPasswordClickListener
import app.forgotpassword.ui.ForgotPasswordObserver
import app.forgotpassword.ui.ForgotPasswordTextWatcher
import app.forgotpassword.ui.ForgotPasswordViewModel
import app.forgotpassword.ui.ResendTimerAction
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.ErrorView
import presentation.base.LoadingView
import presentation.base.ViewStateObserver
import spotifyplaylist.HideKeyboardTouchListener

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password), LoadingView,
    ErrorView, ViewStateObserver {

    override val viewModel: ForgotPasswordViewModel by viewModel()

    val bindingView by viewBinding(FragmentForgotPasswordBinding::bind)

    /**
     * Assigned in onViewCreated; calling it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resendTimer: () -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt for each new view so that the debounce is tied to the current view lifecycle
        // rather than to the fragment.
        resendTimer = debounce(lifecycleOwner = viewLifecycleOwner, action = ResendTimerAction(this))

        bindingView.root.setOnTouchListener(HideKeyboardTouchListener(this))

        bindingView.ivForgotPasswordBackBtn.setOnClickListener(ForgotPasswordClickListener(this, 0))
        bindingView.btnResetPassword.setOnClickListener(ForgotPasswordClickListener(this, 1))

        bindingView.etForgotPasswordEmail.addTextChangedListener(ForgotPasswordTextWatcher(this))

        with(viewModel) {
            // Observing with viewLifecycleOwner removes the observers when the view is destroyed,
            // so a recreated view does not stack duplicate observers; the integer tells the two
            // observers apart.
            successEvent.observe(viewLifecycleOwner, ForgotPasswordObserver(this@ForgotPasswordFragment, 1))
            errorEvent.observe(viewLifecycleOwner, ForgotPasswordObserver(this@ForgotPasswordFragment, 0))
        }
    }
}
