/*
 * Describes the navigation action from the cancellation screen to the class detail screen and
 * packs its five values into a Bundle under fixed keys. The companion factory builds the action
 * and returns it as plain NavDirections.
 */
package cancellation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class CancellationFragmentDirections {
    data class ActionCancellationFragmentToClassDetailContainerFragment(
        val videoId: Int,
        val fromSection: String,
        val fromDetail: String?,
        val reEnableBottomBar: Boolean,
        val reEnableAppBar: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_cancellationFragment_to_classDetailContainerFragment
        /**
         * Builds a new Bundle on every read, and fromDetail may be stored as null.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("videoId", this.videoId)
                result.putString("fromSection", this.fromSection)
                result.putString("fromDetail", this.fromDetail)
                result.putBoolean("reEnableBottomBar", this.reEnableBottomBar)
                result.putBoolean("reEnableAppBar", this.reEnableAppBar)
                return result
            }
    }

    companion object {
        /**
         * viewAll and fromListing are passed positionally into reEnableBottomBar and
         * reEnableAppBar, in that order, so swapping them swaps which bar is re-enabled.
         */
        fun actionToClassDetailContainer(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionCancellationFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)
    }
}
