/*
 * Handles clicks for a sign-up fragment: type 0 goes back by popping the fragment's navigation
 * back stack, and any other type calls showCollectAbandonedEmailDialog on it.
 */
package signup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final BaseSignUpFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            default:
                fragment.showCollectAbandonedEmailDialog();
                return;
        }
    }

    public ViewClickListener(BaseSignUpFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
