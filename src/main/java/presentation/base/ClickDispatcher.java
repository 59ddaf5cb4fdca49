package presentation.base;

import android.app.Dialog;
import android.content.DialogInterface;

import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment;
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment;
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment;
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;
import com.elravia.elravia.presentation.pastdue.PastDueFragment;
import com.elravia.elravia.presentation.signup.account.SignUpAccountFragment;

import directions.SignUpDirections;

/** Dialog click listener that runs the action selected by {@code kind} on {@code target}. */
public final class ClickDispatcher implements DialogInterface.OnClickListener {
  /**
   * Only the constructors set this, and each value fixes the runtime type of target, so the casts
   * in onClick always match.
   */
  public final int kind;
  public final Object target;

  public ClickDispatcher(BaseFragment f) { kind = 1; target = f; }
  public ClickDispatcher(BaseDialogFragment d) { kind = 0; target = d; }
  public ClickDispatcher(og.a_2 cb) { kind = 5; target = cb; }
  public ClickDispatcher(CreateNewPasswordFragment f) { kind = 2; target = f; }
  public ClickDispatcher(SpotifyPlaylistFragment f) { kind = 3; target = f; }
  public ClickDispatcher(EditProfileFragment f) { kind = 4; target = f; }
  public ClickDispatcher(ForgotPasswordFragment f) { kind = 6; target = f; }
  public ClickDispatcher(PastDueFragment f) { kind = 7; target = f; }
  public ClickDispatcher(SignUpAccountFragment f) { kind = 8; target = f; }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Case order does not matter. Default is reached only for kind 8, which comes from the
    // SignUpAccountFragment constructor.
    switch (kind) {
      case 1: BaseFragment.onDialogButtonClick((BaseFragment) target, dialog, which); break;
      case 0: BaseDialogFragment.onDialogButtonClick((BaseDialogFragment) target, dialog, which); break;
      case 5: ((og.a_2) target).invoke(); break;
      // Cases 2, 6 and 7 run the same call chain on different fragment types.
      case 6: z1.j_2.d((ForgotPasswordFragment) target).r(); break;
      case 7: z1.j_2.d((PastDueFragment) target).r(); break;
      default: {
        SignUpAccountFragment fragment = (SignUpAccountFragment) target;
        d4.k_2 navController = z1.j_2.d(fragment);
        // The argument is read from the view model at click time, not when the listener was built.
        String argument = fragment.getViewModel().getNavigationArgument();
        navController.q(new SignUpDirections.NextAction(argument));
        break;
      }
      case 4: EditProfileFragment.handleDialogClick((EditProfileFragment) target); break;
      case 3: {
        SpotifyPlaylistFragment fragment = (SpotifyPlaylistFragment) target;
        // getDialog() can return null, so the dialog is dismissed only when present.
        fragment.dismiss();
        Dialog shownDialog = fragment.getDialog();
        if (shownDialog != null) {
          shownDialog.dismiss();
        }
        break;
      }
      case 2: z1.j_2.d((CreateNewPasswordFragment) target).r(); break;
    }
  }
}
