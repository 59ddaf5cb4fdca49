/*
 * Callback that opens the instructor detail screen in the profile navigation graph for the given
 * instructor id.
 */
package app.favorites

import androidx.navigation.fragment.findNavController
import app.profile.ProfileFragmentDirections

class ShowDetailAction(private val owner: ProfileFavoritesFragment) : Function1<Int, Unit> {

    override fun invoke(instructorId: Int) {
        owner.findNavController().navigate(ProfileFragmentDirections.InstructorDetailAction(instructorId))
    }
}
