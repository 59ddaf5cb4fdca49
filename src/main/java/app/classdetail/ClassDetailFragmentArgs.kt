/*
 * Rebuilds typed navigation arguments from a Bundle. videoId and fromSection are required, and
 * either one missing throws IllegalArgumentException. fromSection also throws if it is stored as
 * null. The optional values take defaults when absent: fromDetail becomes null, reEnableBottomBar
 * false and reEnableAppBar true.
 */
package app.classdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassDetailFragmentArgs(
  val videoId: Int,

  val fromSection: String,

  val fromDetail: String?,

  val reEnableBottomBar: Boolean = false,

  val reEnableAppBar: Boolean = true
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs {
      // Points unparcelling at this class's loader before any values are read.
      bundle.setClassLoader(ClassDetailFragmentArgs::class.java.classLoader)
      val __videoId : Int
      // The key is checked first because getInt returns 0 for a missing key, which would hide an
      // absent id.
      if (bundle.containsKey("videoId")) {
        __videoId = bundle.getInt("videoId")
      } else {
        throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
      }
      val __fromSection : String?
      if (bundle.containsKey("fromSection")) {
        __fromSection = bundle.getString("fromSection")
        // A key that is present with a null value still passes containsKey, so the null has to be
        // rejected here.
        if (__fromSection == null) {
          throw IllegalArgumentException("Argument \"fromSection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fromSection\" is missing and does not have an android:defaultValue")
      }
      val __fromDetail : String?
      if (bundle.containsKey("fromDetail")) {
        // fromDetail is nullable, so a stored null is kept as it is.
        __fromDetail = bundle.getString("fromDetail")
      } else {
        __fromDetail = null
      }
      val __reEnableBottomBar : Boolean
      if (bundle.containsKey("reEnableBottomBar")) {
        __reEnableBottomBar = bundle.getBoolean("reEnableBottomBar")
      } else {
        __reEnableBottomBar = false
      }
      val __reEnableAppBar : Boolean
      if (bundle.containsKey("reEnableAppBar")) {
        __reEnableAppBar = bundle.getBoolean("reEnableAppBar")
      } else {
        __reEnableAppBar = true
      }
      return ClassDetailFragmentArgs(__videoId, __fromSection, __fromDetail, __reEnableBottomBar,
          __reEnableAppBar)
    }
  }
}
