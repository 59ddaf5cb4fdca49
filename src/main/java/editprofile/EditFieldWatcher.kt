/*
 * Pushes each edit of the form's text field to the view model as the email.
 */
package editprofile

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import app.viewbindings.EditFormBinding

class EditFieldWatcher(
    private val binding: EditFormBinding,
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only the finished edit is used, and the field's error is cleared first so an old message
     * disappears once the user types.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.inputLayout.error = null
        fragment.viewModel.applyFormUpdate(email = s.toString())
    }

}
