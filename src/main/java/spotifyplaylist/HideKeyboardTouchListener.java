/*
 * Touch handler that hides the soft keyboard for one of five screens. The constructor that ran
 * sets kind, and target holds the screen; onTouch casts target back according to kind. The
 * playlist screen hides the keyboard through its dialog, and the others through their activity.
 * Every branch returns false, so the touch still reaches the view.
 */
package spotifyplaylist;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment;
import com.elravia.elravia.presentation.dancer.search.SearchFragment;
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;
import com.elravia.elravia.presentation.reactivate.ReactivateFragment;
import com.elravia.elravia.presentation.signin.SignInFragment;

import kotlin.jvm.internal.Intrinsics;

import app.utils.KeyboardUtils;


public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final Object target;
    /**
     * 0 is the playlist screen, 1 search, 2 forgot password, 3 reactivate and 4 sign-in; any other
     * value falls to the sign-in branch.
     */
    public final int kind;

    public HideKeyboardTouchListener(SpotifyPlaylistFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public HideKeyboardTouchListener(SearchFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public HideKeyboardTouchListener(ForgotPasswordFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public HideKeyboardTouchListener(ReactivateFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public HideKeyboardTouchListener(SignInFragment target) {
        this.kind = 4;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                SpotifyPlaylistFragment this$0 = (SpotifyPlaylistFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // When the fragment has no dialog, nothing is hidden.
                Dialog dialog = this$0.getDialog();
                if (dialog != null) {
                    KeyboardUtils.hideKeyboard(dialog);
                }
                return false;
            case 1:
                SearchFragment this$02 = (SearchFragment) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // unlike the getActivity branches below, which just skip.
                FragmentActivity requireActivity = this$02.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                KeyboardUtils.hideKeyboard(requireActivity);
                return false;
            case 2:
                ForgotPasswordFragment this$03 = (ForgotPasswordFragment) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // getActivity may return null once the fragment is detached; the null check then
                // turns the touch into a no-op.
                FragmentActivity activity = this$03.getActivity();
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                }
                return false;
            case 3:
                ReactivateFragment this$04 = (ReactivateFragment) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                FragmentActivity activity2 = this$04.getActivity();
                if (activity2 != null) {
                    KeyboardUtils.hideKeyboard(activity2);
                }
                return false;
            // Handles kind 4 as the sign-in screen; a target of another type would fail at this
            // cast.
            default:
                SignInFragment this$05 = (SignInFragment) this.target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                FragmentActivity requireActivity2 = this$05.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                KeyboardUtils.hideKeyboard(requireActivity2);
                return false;
        }
    }
}
