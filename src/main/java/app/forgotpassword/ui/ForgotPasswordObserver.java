package app.forgotpassword.ui;

import androidx.lifecycle.Observer;

import app.dialog.DialogCallback;

import com.elravia.elravia.R;
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;

import wg.i_2;

/**
 * Kind 0 expects a String and sets it as the error on inputLayout. Every other kind ignores the
 * value and shows the success message.
 */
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
                    // A value that is not a String throws ClassCastException here; null passes the
                    // cast unchanged.
                    String str = (String) obj;
                    i_2[] properties = ForgotPasswordFragment.delegatedProperties;
                    this.fragment.getBindingView5().inputLayout.setError(str);
                    return;
                }
            default:
                {
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    i_2[] properties = ForgotPasswordFragment.delegatedProperties;
                    // DialogCallback is given the fragment.
                    forgotPasswordFragment.getDialogUtil().showMessage(forgotPasswordFragment.getView(), R.string.reset_password_successfully, new DialogCallback(forgotPasswordFragment));
                    return;
                }
        }
    }
}
