package app.forgotpassword.ui;

import android.view.View;

import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;

import eg.s_2;

import og.a_2;

import wg.i_2;

import z1.j_2;

/**
 * One class serves two buttons. Kind 0 calls j_2.d(fragment).r(); any other kind invokes
 * onResetPasswordClick.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordClickListener(ForgotPasswordFragment forgotPasswordFragment, int kind) {
        this.kind = kind;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    i_2[] properties = ForgotPasswordFragment.delegatedProperties;
                    j_2.d(forgotPasswordFragment).r();
                    return;
                }
            // Every kind except 0 lands here, so any unexpected kind starts the reset action.
            default:
                {
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    i_2[] properties = ForgotPasswordFragment.delegatedProperties;
                    a_2<s_2> onResetPasswordClick = forgotPasswordFragment.onResetPasswordClick;
                    onResetPasswordClick.invoke();
                    return;
                }
        }
    }
}
