/*
 * Ignores its argument and navigates the sign-in fragment to the past-due destination through the
 * fragment's navigation controller.
 */
package app.signin

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signin.SignInFragment

internal class PastDueNavigator(private val signInFragment: SignInFragment): (Void?)-> Unit {
    override fun invoke(it: Void?){
        signInFragment.findNavController().navigate(R.id.action_signInFragment_to_pastDueFragment)
    }
}
