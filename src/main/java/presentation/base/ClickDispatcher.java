/*
 * Turns a dialog button click into one action chosen by the argument type the listener was built
 * with. Each constructor sets a fixed kind and keeps its argument as target, and onClick casts
 * target back to that type. The dialog and which arguments are not read. Actions include selecting
 * tab -1 on the main view model, running a callback, navigating up, requesting camera permissions,
 * dismissing a playlist fragment, and navigating to the next sign-up step.
 */
package presentation.base;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment;
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment;
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment;
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment;
import com.elravia.elravia.presentation.pastdue.PastDueFragment;
import com.elravia.elravia.presentation.signup.account.SignUpAccountFragment;

import directions.SignUpDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Dialog click listener that runs the action selected by {@code kind} on {@code target}. */
public final class ClickDispatcher implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(BaseFragment f) { kind = 1; target = f; }
  public ClickDispatcher(BaseDialogFragment d) { kind = 0; target = d; }
  public ClickDispatcher(Function0<Unit> cb) { kind = 5; target = cb; }
  public ClickDispatcher(CreateNewPasswordFragment f) { kind = 2; target = f; }
  public ClickDispatcher(SpotifyPlaylistFragment f) { kind = 3; target = f; }
  public ClickDispatcher(EditProfileFragment f) { kind = 4; target = f; }
  public ClickDispatcher(ForgotPasswordFragment f) { kind = 6; target = f; }
  public ClickDispatcher(PastDueFragment f) { kind = 7; target = f; }
  public ClickDispatcher(SignUpAccountFragment f) { kind = 8; target = f; }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      // Kinds 1 and 0 leave the error dialog without its action: the start destination is selected.
      case 1: ((BaseFragment) target).getMainViewModel().selectTab(-1); break;
      case 0: ((BaseDialogFragment) target).getMainViewModel().selectTab(-1); break;
      // The callback's Unit result is discarded.
      case 5: ((Function0<?>) target).invoke(); break;
      // Cases 2, 6 and 7 go back on different fragment types.
      case 6: NavHostFragment.findNavController((ForgotPasswordFragment) target).navigateUp(); break;
      case 7: NavHostFragment.findNavController((PastDueFragment) target).navigateUp(); break;
      // Of the kinds the constructors set, only 8 lands here, since every other one has its own
      // case; the arms can sit in any order.
      default: {
        SignUpAccountFragment fragment = (SignUpAccountFragment) target;
        NavController navController = NavHostFragment.findNavController(fragment);
        // The argument is read from the view model at click time, not when the listener is built.
        String argument = fragment.getViewModel().getNavigationArgument();
        navController.navigate(new SignUpDirections.NextAction(argument));
        break;
      }
      case 4: ((EditProfileFragment) target).requestCameraPermissions(); break;
      case 3: {
        SpotifyPlaylistFragment fragment = (SpotifyPlaylistFragment) target;
        fragment.dismiss();
        // After the fragment is dismissed, its dialog is dismissed as well when getDialog returns
        // one.
        Dialog shownDialog = fragment.getDialog();
        if (shownDialog != null) {
          shownDialog.dismiss();
        }
        break;
      }
      case 2: NavHostFragment.findNavController((CreateNewPasswordFragment) target).navigateUp(); break;
    }
  }
}
