/*
 * Rebuilds the instructor detail's argument from a navigation Bundle, and fails when the id is
 * absent.
 */
package app.instructor.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The instructor detail's navigation argument: the instructor to show. */
data class InstructorDetailArgs(val instructorId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstructorDetailArgs {
            bundle.classLoader = InstructorDetailArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass as an id.
            require(bundle.containsKey("instructorId")) {
                "Required argument \"instructorId\" is missing and does not have an android:defaultValue"
            }
            return InstructorDetailArgs(bundle.getInt("instructorId"))
        }
    }
}
