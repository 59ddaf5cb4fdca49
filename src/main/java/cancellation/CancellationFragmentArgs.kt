/*
 * Holds the one required string argument for the cancellation screen and rebuilds it from a
 * navigation Bundle. A missing key and a key holding null are both rejected with
 * IllegalArgumentException.
 */
package cancellation

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancellationFragmentArgs(
    val cancellationType: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationFragmentArgs {
            // The class loader is set before any read so values in the bundle are unpacked with
            // this class's loader.
            bundle.setClassLoader(CancellationFragmentArgs::class.java.classLoader)
            val __cancellationType : String?
            if (bundle.containsKey("cancellationType")) {
                __cancellationType = bundle.getString("cancellationType")
                // A key that is present but null fails just like an absent key, so the constructor
                // never receives null.
                if (__cancellationType == null) {
                    throw IllegalArgumentException("Argument \"cancellationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancellationType\" is missing and does not have an android:defaultValue")
            }
            return CancellationFragmentArgs(__cancellationType)
        }
    }
}
