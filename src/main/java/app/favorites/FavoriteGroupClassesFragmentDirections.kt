/*
 * Describes the two navigation actions out of the favorite-group screen, each pairing an action id
 * with an argument Bundle whose keys the destination reads by name.
 */
package app.favorites

import android.os.Bundle
import com.elravia.elravia.R
import androidx.navigation.NavDirections

class FavoriteGroupClassesFragmentDirections private constructor() {
    data class ActionFavoriteGroupClassesFragmentToVelriRoFragment(
        val sourceScreen: String,
        val resourceId: Int,
        val resourceType: String,
        val query: String,
        val belongToSeries: Boolean
    ) : NavDirections {
        /**
         * The action id ties these arguments to one navigation-graph action.
         */
        override val actionId: Int = R.id.action_favoriteGroupClassesFragment_to_velriRoFragment
        /**
         * Every access builds a new Bundle from the fields.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("resourceId", resourceId)
            result.putString("resourceType", resourceType)
            result.putString("query", query)
            result.putString("sourceScreen", sourceScreen)
            result.putBoolean("belongToSeries", belongToSeries)
            return result
        }
    }

    data class ActionFavoriteGroupClassesFragmentToClassDetailContainerFragment(
        val videoId: Int,
        val fromSection: String,
        val fromDetail: String?,
        val reEnableBottomBar: Boolean,
        val reEnableAppBar: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteGroupClassesFragment_to_classDetailContainerFragment
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("videoId", videoId)
            result.putString("fromSection", fromSection)
            // fromDetail may be null; putString stores the null under its key.
            result.putString("fromDetail", fromDetail)
            result.putBoolean("reEnableBottomBar", reEnableBottomBar)
            result.putBoolean("reEnableAppBar", reEnableAppBar)
            return result
        }
    }

    companion object {
        /**
         * The factory passes viewAll and fromListing positionally into reEnableBottomBar and
         * reEnableAppBar; for example actionToClassDetailContainer(7, s, null, true, false) yields
         * reEnableBottomBar true and reEnableAppBar false.
         */
        fun actionToClassDetailContainer(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionFavoriteGroupClassesFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)
    }
}
