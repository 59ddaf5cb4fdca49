/*
 * Reacts to LiveData emissions on the forgot-password screen, with kind choosing the reaction:
 * kind 0 shows the emitted text as the input layout's error, any other kind shows a success
 * dialog.
 */
package app.forgotpassword.ui;

import androidx.lifecycle.Observer;

import com.elravia.elravia.R;
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;

import presentation.base.ClickDispatcher;

public final class ForgotPasswordObserver implements Observer {
    public final int kind;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordObserver(ForgotPasswordFragment forgotPasswordFragment, int kind) {
        this.kind = kind;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                {
                    // The cast assumes the observed LiveData holds String values; a null emission
                    // passes the cast and goes to setError unchanged.
                    String str = (String) obj;
                    this.fragment.getBindingView().inputLayout.setError(str);
                    return;
                }
            default:
                {
                    // The emitted value is never read in this branch; only the arrival of an
                    // emission triggers the dialog.
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    // The OK button goes to the ClickDispatcher built for the fragment, which goes back.
                    forgotPasswordFragment.getDialogUtil().showResourceMessageWithOk(forgotPasswordFragment.getView(), R.string.reset_password_successfully, new ClickDispatcher(forgotPasswordFragment));
                    return;
                }
        }
    }
}
