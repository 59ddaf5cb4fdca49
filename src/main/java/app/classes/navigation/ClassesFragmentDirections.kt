/*
 * Builds the navigation directions that the classes screen hands to the navigation component. Each
 * companion function only wraps a data class constructor. Each data class pairs an action id from
 * R with an argument Bundle whose keys the destination reads back by name. The Bundle is rebuilt
 * from the data class fields on every read of arguments, so equal fields give equal directions and
 * a changed argument needs a new instance.
 */
package app.classes.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class ClassesFragmentDirections {
    companion object {
        /**
         * Arguments are passed by position, so viewAll lands in reEnableBottomBar and fromListing
         * in reEnableAppBar; reordering either parameter list changes which flag the detail screen
         * receives.
         */
        fun actionClassesFragmentToClassDetailContainerFragment(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionClassesFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)

        /**
         * Opens the classes of one style, collection or category.
         */
        fun groupClassesAction(resourceId: Int, resourceName: String, resourceType: String): NavDirections =
            ActionClassesFragmentToGroupClassesFragment(resourceId, resourceName, resourceType)

        fun actionClassesFragmentToInstructorDetailFragment(instructorId: Int): NavDirections =
            ActionClassesFragmentToInstructorDetailFragment(instructorId)
    }

    data class ActionClassesFragmentToGroupClassesFragment(
        val resourceId: Int,
        val resourceName: String,
        val resourceType: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_classesFragment_to_groupClassesFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("resourceId", resourceId)
                putString("resourceName", resourceName)
                putString("resourceType", resourceType)
            }
    }

    /**
     * The companion object has no builder for this action, so it is constructed directly with all
     * five values.
     */
    data class ActionClassesFragmentToVelriRoFragment(
        val sourceScreen: String,
        val resourceId: Int,
        val resourceType: String,
        val query: String,
        val belongToSeries: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_classesFragment_to_velriRoFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Keys are written in a different order than the constructor fields, which is
                // harmless because a Bundle is looked up by key name only.
                putInt("resourceId", resourceId)
                putString("resourceType", resourceType)
                putString("query", query)
                putString("sourceScreen", sourceScreen)
                putBoolean("belongToSeries", belongToSeries)
            }
    }

    data class ActionClassesFragmentToInstructorDetailFragment(val instructorId: Int) : NavDirections {
        override val actionId: Int
            get() = R.id.action_classesFragment_to_instructorDetailFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("instructorId", instructorId)
            }
    }
    data class ActionClassesFragmentToClassDetailContainerFragment(
        val videoId: Int,
        val fromSection: String,
        val fromDetail: String?,
        val reEnableBottomBar: Boolean,
        val reEnableAppBar: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_classesFragment_to_classDetailContainerFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("videoId", videoId)
                putString("fromSection", fromSection)
                // A null fromDetail is still written, so the key is present in the Bundle with a
                // null value.
                putString("fromDetail", fromDetail)
                putBoolean("reEnableBottomBar", reEnableBottomBar)
                putBoolean("reEnableAppBar", reEnableAppBar)
            }
    }
}
