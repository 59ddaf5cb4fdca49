/*
 * Dispatches a click on the edit-profile screen by an integer code fixed at construction, so one
 * listener class serves many views. Codes 0 to 6 launch a send intent, hide the keyboard, show a
 * reactivation dialog with one of two follow-up actions, validate the form, show an avatar-source
 * bottom sheet or reveal payment info. Any other code asks the view model to cancel the
 * membership. Every branch runs inside the fragment's scope, reading its view model and form
 * state.
 */
package editprofile

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.CancelClickListener
import dialogs.BottomSheetClickListener
import app.utils.KeyboardUtils
import app.glide.USERNAME_PATTERN
import app.glide.isLongEnough
import app.glide.isValidEmail

/**
 * id alone selects the branch in onClick; values outside 0 to 6 fall through to the
 * cancel-membership path.
 */
class EditProfileClickHandler(val fragment: EditProfileFragment, val id: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
      fragment.run {
          when (this@EditProfileClickHandler.id) {
              0 -> {
                  // A null activity, as when the fragment is detached, skips the launch.
                  activity?.startActivity(Intent(Intent.ACTION_SEND).apply {
                      data = "mailto:".toUri()
                      type = "text/plain"
                  })
              }
              1 -> {
                  activity?.let { KeyboardUtils.hideKeyboard(it) }
              }
              // Codes 2 and 3 show the same reactivation dialog with different actions: this one
              // refreshes through ViewModelRefreshAction, the next calls reactivateAccount through
              // RetrySubmitHandler.
              2 -> ReactivateMembershipDialog.buildDialog(requireContext(), ViewModelRefreshAction(this))
              3 -> ReactivateMembershipDialog.buildDialog(requireContext(), RetrySubmitHandler(this))
              4 -> {
                  viewModel.run {
                      // All three flags are overwritten below; the form passes only when every
                      // flag stays true.
                      var isEmailValid = true
                      var isUsernameValid = true
                      var isPasswordValid = true
                      // Email and username are required; the new password only when set
                      with(formState) {
                          // A null email counts as invalid.
                          isEmailValid = email?.run {
                              return@run isValidEmail()
                          } ?: false
                          // A null new password passes; a set one must satisfy isLongEnough.
                          isPasswordValid = newPassword?.run {
                              return@run isLongEnough()
                          } ?: true
                          isUsernameValid = username?.run {
                              // Example: "ab" fails at 2 characters; a name of 3 to 25 characters
                              // must also match USERNAME_PATTERN.
                              return@run this.count() in 3..25 && this.matches(USERNAME_PATTERN)
                          } ?: false

                      }

                      // Each click updates all three events, so messages from an earlier click are
                      // replaced; password validity is reported through bioEvent.
                      emailEvent.value =
                          getStringUnlessHidden(isEmailValid, R.string.sign_in_invalid_email)
                      bioEvent.value =
                          getStringUnlessHidden(isPasswordValid, R.string.invalid_password)
                      nameEvent.value =
                          getStringUnlessHidden(isUsernameValid, R.string.invalid_username)

                      // If thirdBinding is null, a valid form shows nothing.
                      if (isEmailValid && isUsernameValid && isPasswordValid) {
                          thirdBinding?.show()
                      }
                  }
              }
              5 -> {
                  val context = requireContext()
                  val libraryAction = ImagePickAction(fragment)
                  val photoAction = FragmentRefreshAction(fragment)
                  // Inflated with no parent and not attached, then bound by hand below.
                  val dialogView = LayoutInflater.from(context).inflate(R.layout.item_pick_avatar_dialog, null, false)
                  // Binds the picker layout and fails on the first missing child view
                  var missingId = R.id.ll_pick_avatar_options
                  // missingId is advanced before each lookup, so at any failed lookup it holds the
                  // ID of the view that was not found.
                  val optionsView: LinearLayout? = KeyboardUtils.findChildViewById(dialogView, R.id.ll_pick_avatar_options)
                  if (optionsView != null) {
                      missingId = R.id.tv_pick_avatar_cancel
                      val cancelView: AppCompatTextView? = KeyboardUtils.findChildViewById(dialogView, R.id.tv_pick_avatar_cancel)
                      if (cancelView != null) {
                          missingId = R.id.tv_pick_avatar_library
                          val libraryView: AppCompatTextView? = KeyboardUtils.findChildViewById(dialogView, R.id.tv_pick_avatar_library)
                          if (libraryView != null) {
                              missingId = R.id.tv_pick_avatar_photo
                              val photoView: AppCompatTextView? = KeyboardUtils.findChildViewById(dialogView, R.id.tv_pick_avatar_photo)
                              if (photoView != null) {
                                  missingId = R.id.tv_pick_avatar_source
                                  val sourceView: AppCompatTextView? = KeyboardUtils.findChildViewById(dialogView, R.id.tv_pick_avatar_source)
                                  if (sourceView != null) {
                                      val dialog = BottomSheetDialog(context, R.style.CLIBottomSheetDialogTheme)
                                      // The cast requires the layout's root to be a
                                      // ConstraintLayout; any other root type throws
                                      // ClassCastException.
                                      dialog.setContentView(dialogView as ConstraintLayout)
                                      // Library and photo share BottomSheetClickListener and
                                      // differ by the last argument, 0 or 1; cancel uses
                                      // CancelClickListener on the same dialog.
                                      libraryView.setOnClickListener(BottomSheetClickListener(libraryAction, dialog, 0))
                                      photoView.setOnClickListener(BottomSheetClickListener(photoAction, dialog, 1))
                                      cancelView.setOnClickListener(CancelClickListener(dialog))
                                      dialog.show()
                                      // Leaves onClick once the sheet is shown, skipping the throw
                                      // below.
                                      return
                                  }
                              }
                          }
                      }
                  }
                  // Reached only when a lookup returned null; getResourceName turns the ID into
                  // its resource name for the message.
                  val resourceName = dialogView.resources.getResourceName(missingId)
                  throw NullPointerException("Missing required view with ID: " + resourceName)
              }
              6 -> {
                  // Code 6 shows the payment info; any code not matched above calls
                  // onCancelMembershipClicked.
                  setPaymentInfoVisibility(true)
              }
              else -> viewModel.onCancelMembershipClicked()
          }
      }
  }
}
