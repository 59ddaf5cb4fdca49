/*
 * Builds NavDirections objects for leaving the profile screen. Each action class pairs a fixed
 * navigation action id with a Bundle filled from its own properties under fixed string keys. Two
 * of the three actions are created through the companion factories. The navigation library reads
 * actionId and arguments from the returned object, so each key string has to match the argument
 * name the destination declares.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

/**
 * Navigation actions leading away from the profile screen.
 */
class ProfileFragmentDirections private constructor() {

    companion object {
        /**
         * The parameter names differ from the action's fields and are matched by position: viewAll
         * is stored as reEnableBottomBar, and fromListing as reEnableAppBar.
         */
        fun actionToClassDetailContainer(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ClassDetailContainerAction(videoId, fromSection, fromDetail, viewAll, fromListing)

        /**
         * Creates the navigation action to the favorite group classes screen,
         * passing the arguments it needs.
         */
        fun actionToFavoriteClasses(
            resourceId: Int,
            resourceName: String,
            resourceType: String,
            hasClassHistory: Boolean,
            hasWatchlist: Boolean
        ): NavDirections =
            FavoriteGroupClassesAction(resourceId, resourceName, resourceType, hasClassHistory, hasWatchlist)
    }

    /**
     * Navigation action `action_profileFragment_to_classDetailContainerFragment`.
     * Passes the `videoId` of the class to open.
     */
    data class ClassDetailContainerAction(
        val videoId: Int,
        val fromSection: String,
        val fromDetail: String?,
        val reEnableBottomBar: Boolean,
        val reEnableAppBar: Boolean
    ) : NavDirections {

        /**
         * This value is stored once per instance, while InstructorDetailAction's getter reads its
         * resource id on every access. Both yield the same constant.
         */
        override val actionId: Int =
            R.id.action_profileFragment_to_classDetailContainerFragment

        /**
         * A new Bundle is built on every read, so changes made to one returned Bundle never reach
         * the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("videoId", videoId)
                putString("fromSection", fromSection)
                // A null fromDetail is still written, so the key is present with a null value
                // rather than absent.
                putString("fromDetail", fromDetail)
                putBoolean("reEnableBottomBar", reEnableBottomBar)
                putBoolean("reEnableAppBar", reEnableAppBar)
            }

        /**
         * Overrides the data-class toString so that it prints the generated action name instead of
         * this class's name.
         */
        override fun toString(): String =
            "ActionProfileFragmentToClassDetailContainerFragment(videoId=$videoId, fromSection=$fromSection, " +
                "fromDetail=$fromDetail, reEnableBottomBar=$reEnableBottomBar, reEnableAppBar=$reEnableAppBar)"
    }

    /**
     * Navigation action `action_profileFragment_to_favoriteGroupClassesFragment`.
     * Contains all necessary parameters to load the user's favorited group classes.
     */
    data class FavoriteGroupClassesAction(
        val resourceId: Int,
        val resourceName: String,
        val resourceType: String,
        val hasClassHistory: Boolean,
        val hasWatchlist: Boolean
    ) : NavDirections {

        override val actionId: Int =
            R.id.action_profileFragment_to_favoriteGroupClassesFragment

        /**
         * Follows the same pattern as the class-detail action: five keys in a Bundle that is
         * rebuilt on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("resourceId", resourceId)
                putString("resourceName", resourceName)
                putString("resourceType", resourceType)
                putBoolean("hasClassHistory", hasClassHistory)
                putBoolean("hasWatchlist", hasWatchlist)
            }

        override fun toString(): String =
            "ActionProfileFragmentToFavoriteGroupClassesFragment(resourceId=$resourceId, resourceName=$resourceName, " +
                "resourceType=$resourceType, hasClassHistory=$hasClassHistory, hasWatchlist=$hasWatchlist)"
    }

    /**
     * Navigation action `action_profileFragment_to_instructorDetailFragment`.
     * Passes the instructor's ID as an argument.
     */
    data class InstructorDetailAction(
        val instructorId: Int
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_profileFragment_to_instructorDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("instructorId", instructorId)
            }

        override fun toString(): String =
            "ActionProfileFragmentToInstructorDetailFragment(instructorId=$instructorId)"
    }
}
