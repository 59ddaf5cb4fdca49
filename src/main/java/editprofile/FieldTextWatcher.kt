/*
 * Clears the email error after each edit and passes the field's full text to the fragment's view
 * model as the new email.
 */
package editprofile

import android.text.Editable
import android.text.TextWatcher
import app.viewbindings.EditFormBinding
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class FieldTextWatcher(
    private val binding: EditFormBinding,
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.emailLayout.error = null
        // applyFormUpdate compares this with the loaded profile's email, so retyping the stored
        // address makes hasChanges false unless another field differs.
        fragment.viewModel.applyFormUpdate(email = s.toString())
    }
}
