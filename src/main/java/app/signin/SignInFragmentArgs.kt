/*
 * Navigation arguments for the sign-in screen, holding one email string.
 */
package app.signin

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(val email: String = ""): NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.classLoader = SignInFragmentArgs::class.java.classLoader
            // A missing "email" key yields an empty string, while a key present with a null value
            // throws IllegalArgumentException.
            return SignInFragmentArgs(if (bundle.containsKey("email"))
                bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            else "")
        }
    }
}
