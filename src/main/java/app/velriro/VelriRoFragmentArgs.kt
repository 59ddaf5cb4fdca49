/*
 * Builds the filter screen's navigation arguments from a Bundle into an immutable value object.
 * fromBundle checks each key's presence before reading it, so absent optional keys get explicit
 * defaults instead of the Bundle's own zero or null values. A missing required key is rejected
 * with an exception.
 */
package app.velriro

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelriRoFragmentArgs(
    val sourceScreen: String,
    val resourceId: Int,
    val resourceType: String,
    val query: String,
    val belongToSeries: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelriRoFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = VelriRoFragmentArgs::class.java.classLoader
            // An absent resourceId defaults to -1.
            val resourceId = if (bundle.containsKey("resourceId")) {
                bundle.getInt("resourceId")
            } else {
                -1
            }
            // For string arguments, an absent key falls back to an empty string. A key present
            // with a null value throws IllegalArgumentException.
            val resourceType = if (bundle.containsKey("resourceType")) {
                bundle.getString("resourceType")
                    ?: throw IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val query = if (bundle.containsKey("query")) {
                bundle.getString("query")
                    ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // sourceScreen is the only required argument: without it the method throws instead of
            // defaulting.
            val sourceScreen = if (bundle.containsKey("sourceScreen")) {
                bundle.getString("sourceScreen")
                    ?: throw IllegalArgumentException("Argument \"sourceScreen\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"sourceScreen\" is missing and does not have an android:defaultValue")
            }
            // An absent belongToSeries defaults to false.
            val belongToSeries = if (bundle.containsKey("belongToSeries")) {
                bundle.getBoolean("belongToSeries")
            } else {
                false
            }
            return VelriRoFragmentArgs(
                sourceScreen,
                resourceId,
                resourceType,
                query,
                belongToSeries
            )
        }
    }
}
