/*
 * Handles a reactivation response by storing a sign-up response in the shared sign-up view model
 * and then navigating on with the response's restore token.
 */
package app.reactivate

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import com.elravia.elravia.data.model.SignUpResponse
import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class ReactivateResultHandler(private val fragment: ReactivateFragment) :
    (ReactivateAndroidUserResponse) -> Unit {
    override fun invoke(data: ReactivateAndroidUserResponse) {
        with(fragment.signUpViewModel) {
            // The id is fixed at -1; only the email and the token are taken from the response.
            signUpResponse = SignUpResponse(
                email = data.email,
                id = -1,
                token = data.token
            )
        }
        // Navigation comes after signUpResponse is set, so the next screen can read it from the
        // shared view model.
        fragment.findNavController().navigate(
            ReactivateFragmentDirections.actionReactivateFragmentToSolteRenFragment(
                reactivateToken = data.restoreToken
            )
        )
    }
}
