/*
 * Opens the player from the class detail screen through the navigation controller, handing over
 * the given player video detail.
 */
package app.classdetail

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail

class ShowVideoDetailLambda(private val fragment: ClassDetailFragment) :
    Function1<CLIPlayerVideoDetail, Unit> {
    override fun invoke(data: CLIPlayerVideoDetail) {
        fragment.findNavController().navigate(ClassDetailFragmentDirections.actionClassDetailToPlayer(data))
    }
}
