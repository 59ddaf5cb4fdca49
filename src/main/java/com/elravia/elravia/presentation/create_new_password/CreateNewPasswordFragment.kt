/*
 * Shows a form for entering a new password and sends its input and results through small handler
 * objects. After the base setup in onViewCreated, clicks on the form and the submit button go to
 * one PasswordClickListener, told apart by the codes 0 and 1. Text edits go to
 * PasswordTextWatcher. Errors and save completion from the view model are each passed to their own
 * handler, all of which get this fragment.
 */
package com.elravia.elravia.presentation.create_new_password

import android.os.Bundle
import android.view.View
import app.createpassword.CreateNewPasswordViewModel
import app.createpassword.PasswordClickListener
import app.createpassword.PasswordErrorHandler
import app.createpassword.PasswordTextWatcher
import app.createpassword.SaveSuccessHandler
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentCreateNewPasswordBinding
import presentation.base.BaseFragment
import presentation.base.ErrorScreen
import presentation.base.FormScreen
import presentation.base.LoadingScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateNewPasswordFragment : BaseFragment(R.layout.fragment_create_new_password),
    FormScreen, LoadingScreen, ErrorScreen {
    /**
     * Overrides the base screen's view model; the Koin delegate resolves it on first access,
     * scoped to this fragment.
     */
    override val viewModel: CreateNewPasswordViewModel by viewModel()
    val bindingView by viewBinding(FragmentCreateNewPasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(bindingView) {

            // One listener class serves both views; the second argument selects the action
            formLayout.setOnClickListener(PasswordClickListener(this@CreateNewPasswordFragment, 0))

            // The watcher gets the whole binding along with the fragment, so it can read or change
            // other views as the text changes.
            inputEditText.addTextChangedListener(
                PasswordTextWatcher(
                    bindingView,
                    this@CreateNewPasswordFragment
                )
            )

            submitButton.setOnClickListener(PasswordClickListener(this@CreateNewPasswordFragment, 1))

            with(viewModel) {
                observe(passwordError, PasswordErrorHandler(this@CreateNewPasswordFragment))
                observe(saveCompleted, SaveSuccessHandler(this@CreateNewPasswordFragment))
            }
        }
    }
}
