/*
 * Pops back to profileFragment and keeps it on the stack, since inclusive is false. It then asks
 * mainViewModel to open classesTab with the value 3.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import app.main.NavigationModel

internal class NavigateToAllCollectionsAction(private val fragment: CancellationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.profileFragment, false)
        fragment.mainViewModel.navigate(NavigationModel(R.id.classesTab, 3))
    }
}
