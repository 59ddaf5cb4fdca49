/*
 * Navigation arguments for the fragment, holding one reactivateToken string read from a Bundle.
 */
package solteren

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SolteRenFragmentArgs(public val reactivateToken: String = "") : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SolteRenFragmentArgs {
      // Bundle needs the class loader set before it unparcels values.
      bundle.setClassLoader(SolteRenFragmentArgs::class.java.classLoader)
      val __reactivateToken : String?
      if (bundle.containsKey("reactivateToken")) {
        __reactivateToken = bundle.getString("reactivateToken")
        // A key present with a null value is rejected; an absent key falls back to the empty
        // default.
        if (__reactivateToken == null) {
          throw IllegalArgumentException("Argument \"reactivateToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        __reactivateToken = ""
      }
      return SolteRenFragmentArgs(__reactivateToken)
    }
  }
}
