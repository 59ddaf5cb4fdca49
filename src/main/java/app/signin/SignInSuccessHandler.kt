/*
 * When invoked, navigates to the home tab, then marks the shared main view model busy and starts
 * loading the home banner.
 */
package app.signin

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signin.SignInFragment

internal class SignInSuccessHandler(private val signInFragment: SignInFragment): (Unit) ->Unit {
    override fun invoke(it: Unit) {
        signInFragment.findNavController().navigate(R.id.action_global_to_homeTab)
        signInFragment.mainViewModel.busy = true;
        signInFragment.mainViewModel.loadHomeBanner()
    }
}
