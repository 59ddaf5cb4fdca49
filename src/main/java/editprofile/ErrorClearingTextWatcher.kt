/*
 * Clears the username error after each edit and passes the field's full text to the fragment's
 * view model as the new username.
 */
package editprofile

import android.text.Editable
import android.text.TextWatcher
import app.viewbindings.EditFormBinding
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ErrorClearingTextWatcher(
    private val binding: EditFormBinding,
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.usernameLayout.error = null
        // Only the username is set, so the other form fields keep their values while hasChanges is
        // recomputed.
        fragment.viewModel.applyFormUpdate(username = s.toString())
    }
}
