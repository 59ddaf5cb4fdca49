/*
 * Describes the navigation action from the class-detail container to the player.
 * actionClassDetailToPlayer wraps a CLIPlayerVideoDetail in ActionToClipPlayerFragment. That
 * class's arguments getter puts the detail into a new Bundle under the key videoDetail each time
 * it is read. Equality and hash code depend only on that detail.
 */
package app.classdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elravia.elravia.R
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import java.io.Serializable

/**
 * Never instantiated; the companion factory is the only entry point.
 */
class ClassDetailFragmentDirections private constructor() {
  class ActionToClipPlayerFragment(
    val videoDetail: CLIPlayerVideoDetail
  ) : NavDirections {
    override val actionId: Int = R.id.action_classDetailContainerFragment_to_CLIPlayerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The type is tested at runtime. Parcelable wins if both types apply, and if neither
        // applies the getter throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
          __result.putParcelable("videoDetail", this.videoDetail as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
          __result.putSerializable("videoDetail", this.videoDetail as Serializable)
        } else {
          throw UnsupportedOperationException(CLIPlayerVideoDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      // The cast cannot fail here because the classes were compared just above.
      other as ActionToClipPlayerFragment

      if (videoDetail != other.videoDetail) return false

      return true
    }

    override fun hashCode(): Int {
      var result = videoDetail.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionClassDetailContainerFragmentToCLIPlayerFragment(videoDetail=$videoDetail)"
    }
  }

  companion object {
    fun actionClassDetailToPlayer(videoDetail: CLIPlayerVideoDetail): NavDirections =
        ActionToClipPlayerFragment(videoDetail)
  }
}
