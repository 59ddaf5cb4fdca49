/*
 * Navigates from the edit-profile screen to one of two screens, chosen by the Boolean it is
 * invoked with, passing data read from the fragment's view model.
 */
package editprofile

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.dancer.downgrade.UserDowngradeData
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class CancellationFlowHandler(private val fragment: EditProfileFragment) : (Boolean) -> Unit {
    override fun invoke(newCancellationFlow: Boolean) {
        // True picks the cancellation screen with the current subscription status; false picks the
        // downgrade-reason screen with data built from the current subscription value.
        val direction = if (newCancellationFlow) {
            EditProfileFragmentDirections.ActionEditProfileFragmentToCancellationFragment(
                fragment.viewModel.getSubscriptionStatus()
            )
        } else {
            val downgradeData =
                UserDowngradeData.createFrom(fragment.viewModel.subscriptionData.value)
            EditProfileFragmentDirections.ActionEditProfileFragmentToDowngradeReasonFragment(downgradeData)
        }
        fragment.findNavController().navigate(direction)
    }
}
