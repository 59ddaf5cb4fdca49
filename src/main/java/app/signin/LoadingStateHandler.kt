/*
 * Forwards each loading flag to the shared main view model's refreshing state.
 */
package app.signin

import com.elravia.elravia.presentation.signin.SignInFragment

class LoadingStateHandler(val signInFragment: SignInFragment): (Boolean)-> Unit {
    override fun invoke(it: Boolean) {
        signInFragment.mainViewModel.refreshingState.value = it
    }
}
