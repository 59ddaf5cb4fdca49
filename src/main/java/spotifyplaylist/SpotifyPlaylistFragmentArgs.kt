/*
 * Reads the required trackId navigation argument from a Bundle and throws IllegalArgumentException
 * when it is missing or null.
 */
package spotifyplaylist

import android.os.Bundle

data class SpotifyPlaylistFragmentArgs(
    val trackId: String
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpotifyPlaylistFragmentArgs {
            // The class loader is set before any value is read, so stored classes are resolved
            // with this class's loader.
            bundle.classLoader = SpotifyPlaylistFragmentArgs::class.java.classLoader
            // An absent key and a stored null are reported as two separate errors.
            if (!bundle.containsKey("trackId")) {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            val trackId = bundle.getString("trackId")
                ?: throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
            return SpotifyPlaylistFragmentArgs(trackId)
        }
    }
}
