/*
 * Builds the NavDirections for three navigations out of the search screen. Each data class pairs a
 * fixed action id from R with a Bundle made from its fields. The companion functions build two of
 * them, while the instructor action is constructed directly by its caller.
 */
package app.search.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class SearchNavigationActions {
    companion object {
        fun VelriRoAction(sourceScreen: String, resourceId: Int, resourceType: String, query: String, belongToSeries: Boolean): NavDirections =
            ActionSearchFragmentToVelriRoFragment(sourceScreen, resourceId, resourceType, query, belongToSeries)
        /**
         * Arguments pass by position, so viewAll lands in reEnableBottomBar and fromListing in
         * reEnableAppBar.
         */
        fun actionToClassDetailContainerFragment(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionSearchFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)
    }
    data class ActionSearchFragmentToVelriRoFragment(val sourceScreen: String, val resourceId: Int, val resourceType: String, val query: String, val belongToSeries: Boolean) : NavDirections {
        /**
         * A new Bundle is built on each read, and the keys are literal strings, so renaming one
         * changes what the destination receives under that name.
         */
        override val arguments: Bundle get() = with(Bundle()) { putInt("resourceId", resourceId); putString("resourceType", resourceType); putString("query", query); putString("sourceScreen", sourceScreen); putBoolean("belongToSeries", belongToSeries); this }
        override val actionId: Int get() = R.id.action_searchFragment_to_velriRoFragment
    }
    data class ActionSearchFragmentToClassDetailContainerFragment(val videoId: Int, val fromSection: String, val fromDetail: String?, val reEnableBottomBar: Boolean, val reEnableAppBar: Boolean) : NavDirections {
        /**
         * fromDetail may be null and is then stored as a null string entry.
         */
        override val arguments: Bundle get() = with(Bundle()) { putInt("videoId", videoId); putString("fromSection", fromSection); putString("fromDetail", fromDetail); putBoolean("reEnableBottomBar", reEnableBottomBar); putBoolean("reEnableAppBar", reEnableAppBar); this }
        override val actionId: Int get() = R.id.action_searchFragment_to_classDetailContainerFragment
    }
    data class ActionSearchFragmentToInstructorDetailFragment(val instructorId: Int) : NavDirections {
        override val arguments: Bundle get() = with(Bundle()) { putInt("instructorId", instructorId); this }
        override val actionId: Int get() = R.id.action_searchFragment_to_instructorDetailFragment
    }
}
