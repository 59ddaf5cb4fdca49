/*
 * Rebuilds the favorite-group screen's five navigation arguments from a Bundle, failing fast when
 * any is absent. fromBundle checks the keys in declaration order and throws
 * IllegalArgumentException at the first problem, so a bundle holding resourceId but no
 * resourceName fails on resourceName without reading the later keys.
 */
package app.favorites

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoriteGroupClassesFragmentArgs(
    val resourceId: Int,
    val resourceName: String,
    val resourceType: String,
    val hasClassHistory: Boolean,
    val hasWatchlist: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteGroupClassesFragmentArgs {
            // The class loader is set before any value is read, so values are unmarshalled with
            // this class's loader.
            bundle.setClassLoader(FavoriteGroupClassesFragmentArgs::class.java.classLoader)
            val __resourceId : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass as a real id.
            if (bundle.containsKey("resourceId")) {
                __resourceId = bundle.getInt("resourceId")
            } else {
                throw IllegalArgumentException("Required argument \"resourceId\" is missing and does not have an android:defaultValue")
            }
            val __resourceName : String?
            if (bundle.containsKey("resourceName")) {
                __resourceName = bundle.getString("resourceName")
                // A key present with a null value is rejected too, since the property is non-null.
                if (__resourceName == null) {
                    throw IllegalArgumentException("Argument \"resourceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resourceName\" is missing and does not have an android:defaultValue")
            }
            val __resourceType : String?
            if (bundle.containsKey("resourceType")) {
                __resourceType = bundle.getString("resourceType")
                if (__resourceType == null) {
                    throw IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resourceType\" is missing and does not have an android:defaultValue")
            }
            val __hasClassHistory : Boolean
            // As with resourceId, getBoolean would silently yield false for a missing key and hide
            // the absence.
            if (bundle.containsKey("hasClassHistory")) {
                __hasClassHistory = bundle.getBoolean("hasClassHistory")
            } else {
                throw IllegalArgumentException("Required argument \"hasClassHistory\" is missing and does not have an android:defaultValue")
            }
            val __hasWatchlist : Boolean
            if (bundle.containsKey("hasWatchlist")) {
                __hasWatchlist = bundle.getBoolean("hasWatchlist")
            } else {
                throw IllegalArgumentException("Required argument \"hasWatchlist\" is missing and does not have an android:defaultValue")
            }
            // Only reached when all five values were found, so every field is set.
            return FavoriteGroupClassesFragmentArgs(__resourceId, __resourceName, __resourceType,
                    __hasClassHistory, __hasWatchlist)
        }
    }
}
