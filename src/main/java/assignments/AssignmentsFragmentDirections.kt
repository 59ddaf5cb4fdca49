/*
 * Builds the navigation actions that lead out of the assignments screen. Each nested data class
 * pairs one destination action id with its arguments. The arguments Bundle is built fresh each
 * time the property is read, from the class's own fields. The companion function creates the
 * class-detail action, and the second action is built by calling its constructor directly.
 */
package assignments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

/**
 * The private constructor stops instances being made, so the class only groups the nested action
 * types and the factory.
 */
class AssignmentsFragmentDirections private constructor() {
    data class ActionMyAssignmentsFragmentToClassDetailContainerFragment(
        val videoId: Int,
        val fromSection: String,
        val fromDetail: String?,
        val reEnableBottomBar: Boolean,
        val reEnableAppBar: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_myAssignmentsFragment_to_classDetailContainerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("videoId", this.videoId)
                result.putString("fromSection", this.fromSection)
                // fromDetail is nullable and is put into the Bundle as is, null included.
                result.putString("fromDetail", this.fromDetail)
                result.putBoolean("reEnableBottomBar", this.reEnableBottomBar)
                result.putBoolean("reEnableAppBar", this.reEnableAppBar)
                return result
            }
    }

    data class ActionMyAssignmentsFragmentToVelriRoFragment(
        val sourceScreen: String,
        val resourceId: Int,
        val resourceType: String,
        val query: String,
        val belongToSeries: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_myAssignmentsFragment_to_velriRoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("resourceId", this.resourceId)
                result.putString("resourceType", this.resourceType)
                result.putString("query", this.query)
                result.putString("sourceScreen", this.sourceScreen)
                result.putBoolean("belongToSeries", this.belongToSeries)
                return result
            }
    }

    companion object {
        /**
         * Arguments are passed on by position, so viewAll becomes reEnableBottomBar and
         * fromListing becomes reEnableAppBar. For example, viewAll = true and fromListing = false
         * re-enable only the bottom bar.
         */
        fun actionToClassDetail(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionMyAssignmentsFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)
    }
}
