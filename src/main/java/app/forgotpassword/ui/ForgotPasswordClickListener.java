/*
 * Routes clicks on the forgot-password screen to one of two actions on a ForgotPasswordFragment,
 * chosen by the integer kind fixed when the listener is built.
 */
package app.forgotpassword.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves two buttons. Kind 0 navigates up; any other kind invokes the fragment's
 * debounced reset action.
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
        // The field is final, so one instance always performs the same action on every click.
        switch (kind) {
            case 0:
                {
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    // findNavController throws if the fragment is not hosted in a navigation
                    // graph, so this branch needs an attached, navigable fragment.
                    NavHostFragment.findNavController(forgotPasswordFragment).navigateUp();
                    return;
                }
            default:
                {
                    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                    // The getter hands back a Function0 held by the fragment; invoking it runs
                    // whatever action the fragment supplied, and its Unit result is dropped.
                    Function0<Unit> onResetPasswordClick = forgotPasswordFragment.getResendTimer();
                    onResetPasswordClick.invoke();
                    return;
                }
        }
    }
}
