/*
 * Builds the navigation requests that leave the instructor detail screen. Each nested data class
 * pairs one fixed action id with the arguments that destination needs. Its `arguments` getter
 * packs those arguments into a Bundle under string keys. A caller creates one instance and hands
 * it to the navigation controller, which reads both properties together.
 */
package app.instructor.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class InstructorDetailFragmentDirections {
  data class ActionInstructorDetailFragmentToDortaVioDetailFragment(
    val classId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_instructorDetailFragment_to_dortaVioDetailFragment

    /**
     * Each read builds a new Bundle, so a caller that changes one returned Bundle does not affect
     * later reads; the keys must match the argument names the destination declares.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("classId", this.classId)
        return result
      }
  }

  data class ActionInstructorDetailFragmentToVelriRoFragment(
    val sourceScreen: String,
    val resourceId: Int,
    val resourceType: String,
    val query: String,
    val belongToSeries: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_instructorDetailFragment_to_velriRoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Key order in the Bundle has no effect, so puts need not follow the constructor order;
        // sourceScreen is declared first but put last.
        result.putInt("resourceId", this.resourceId)
        result.putString("resourceType", this.resourceType)
        result.putString("query", this.query)
        result.putString("sourceScreen", this.sourceScreen)
        result.putBoolean("belongToSeries", this.belongToSeries)
        return result
      }
  }

  data class ActionInstructorDetailFragmentToClassDetailContainerFragment(
    val videoId: Int,
    val fromSection: String,
    val fromDetail: String?,
    val reEnableBottomBar: Boolean,
    val reEnableAppBar: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_instructorDetailFragment_to_classDetailContainerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("videoId", this.videoId)
        result.putString("fromSection", this.fromSection)
        // fromDetail may be null; the key is still written, with a null value, so the destination
        // sees the key even when no detail was given.
        result.putString("fromDetail", this.fromDetail)
        result.putBoolean("reEnableBottomBar", this.reEnableBottomBar)
        result.putBoolean("reEnableAppBar", this.reEnableAppBar)
        return result
      }
  }

  data class ActionInstructorDetailFragmentToSpotifyPlaylistFragment(
    val trackId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_instructorDetailFragment_to_spotifyPlaylistFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // trackId is the only argument and goes in as a String, not an Int like the other ids.
        result.putString("trackId", this.trackId)
        return result
      }
  }

  /**
   * Empty; it declares nothing.
   */
  companion object
}
