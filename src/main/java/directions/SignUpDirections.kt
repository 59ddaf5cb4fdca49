package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class SignUpDirections {
    /** From the account page to sign in, with the email already entered. */
    data class NextAction(val email: String) : NavDirections {
        override val actionId: Int = R.id.action_signUpAccountFragment_to_signInFragment
        override val arguments: Bundle
            get() = Bundle().apply { putString("email", email) }
    }
}
