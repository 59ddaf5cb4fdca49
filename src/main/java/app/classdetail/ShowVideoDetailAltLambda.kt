/*
 * Navigates from the class detail screen to the player, passing the received video detail as the
 * navigation action's argument.
 */
package app.classdetail

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail

class ShowVideoDetailAltLambda(private val fragment: ClassDetailFragment) :
    Function1<CLIPlayerVideoDetail, Unit> {
    override fun invoke(data: CLIPlayerVideoDetail) {
        fragment.findNavController().navigate(ClassDetailFragmentDirections.actionClassDetailToPlayer(data))
    }
}
