/*
 * Reads the required classId navigation argument from a Bundle.
 */
package dortavio

import android.os.Bundle
import androidx.navigation.NavArgs

data class DortaVioDetailArgs(
    val classId: Int
) : NavArgs {

    override fun toString(): String = "DortaVioDetailFragmentArgs(classId=$classId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DortaVioDetailArgs {
            // Sets the bundle's class loader to this class's loader before anything is read from
            // it.
            bundle.classLoader = DortaVioDetailArgs::class.java.classLoader
            val value = if (bundle.containsKey("classId")) {
                bundle.getInt("classId")
            } else {
                // A bundle without the key throws IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            }
            return DortaVioDetailArgs(value)
        }
    }
}
