package app.signin

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signin.SignInFragment

/**
 * One listener for the sign-in screen's three buttons; mode 1 signs in through the fragment's
 * debouncer, 0 goes back and 2 opens forgot password.
 */
class SignInClickListener(private val fragment: SignInFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            1 -> fragment.debouncer()
            0 -> fragment.findNavController().navigateUp()
            2 -> fragment.findNavController().navigate(R.id.action_signInFragment_to_forgotPasswordFragment)
        }
    }
}
