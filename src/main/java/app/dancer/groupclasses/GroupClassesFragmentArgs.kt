/*
 * Rebuilds the fragment's navigation arguments from a Bundle by reading each required key in turn.
 * It fails fast with IllegalArgumentException when a key is missing or a string value is null.
 */
package app.dancer.groupclasses

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupClassesFragmentArgs(
  val resourceId: Int,
  val resourceName: String,
  val resourceType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupClassesFragmentArgs {
      // The class loader is set before any read, so parcelled contents are unparcelled with this
      // class's loader.
      bundle.classLoader = GroupClassesFragmentArgs::class.java.classLoader
      val __resourceId : Int
      // containsKey is checked first because getInt returns 0 for an absent key instead of
      // failing.
      if (bundle.containsKey("resourceId")) {
        __resourceId = bundle.getInt("resourceId")
      } else {
        throw IllegalArgumentException("Required argument \"resourceId\" is missing and does not have an android:defaultValue")
      }
      val __resourceName : String?
      if (bundle.containsKey("resourceName")) {
        __resourceName = bundle.getString("resourceName")
        // A key that is present but holds null is rejected too, because resourceName is non-null.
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
      return GroupClassesFragmentArgs(__resourceId, __resourceName, __resourceType)
    }
  }
}
