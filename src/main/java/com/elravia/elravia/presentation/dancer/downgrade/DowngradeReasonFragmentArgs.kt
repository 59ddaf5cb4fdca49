/*
 * Converts the single required downgradeData argument to and from a Bundle or a SavedStateHandle,
 * always under the key "downgradeData". Each writer checks at runtime whether UserDowngradeData is
 * Parcelable or Serializable and stores it through the matching call. Each reader reverses the
 * conversion. Reading throws when the key is absent, when the stored value is null, or when the
 * type is neither Parcelable nor Serializable. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.elravia.elravia.presentation.dancer.downgrade

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DowngradeReasonFragmentArgs(
  val downgradeData: UserDowngradeData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
      result.putParcelable("downgradeData", this.downgradeData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
      result.putSerializable("downgradeData", this.downgradeData as Serializable)
    } else {
      // This is reached only if UserDowngradeData implements neither interface. The exception is
      // thrown before the bundle is returned, so the caller gets no bundle.
      throw UnsupportedOperationException(UserDowngradeData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
      result.set("downgradeData", this.downgradeData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
      result.set("downgradeData", this.downgradeData as Serializable)
    } else {
      throw UnsupportedOperationException(UserDowngradeData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DowngradeReasonFragmentArgs {
      // Setting the class loader lets the bundle rebuild UserDowngradeData from parcelled data
      // when it is read below.
      bundle.classLoader = DowngradeReasonFragmentArgs::class.java.classLoader
      val __downgradeData : UserDowngradeData?
      if (bundle.containsKey("downgradeData")) {
        if (Parcelable::class.java.isAssignableFrom(UserDowngradeData::class.java) ||
            Serializable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
          // The cast fails with ClassCastException if the key holds some other type.
          __downgradeData = bundle.get("downgradeData") as UserDowngradeData?
        } else {
          throw UnsupportedOperationException(UserDowngradeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with a different message from a missing
        // key.
        if (__downgradeData == null) {
          throw IllegalArgumentException("Argument \"downgradeData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"downgradeData\" is missing and does not have an android:defaultValue")
      }
      return DowngradeReasonFragmentArgs(__downgradeData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DowngradeReasonFragmentArgs {
      val __downgradeData : UserDowngradeData?
      if (savedStateHandle.contains("downgradeData")) {
        if (Parcelable::class.java.isAssignableFrom(UserDowngradeData::class.java) ||
            Serializable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
          // The typed get reads the stored object directly, with no class loader setup, unlike the
          // Bundle path.
          __downgradeData = savedStateHandle.get<UserDowngradeData?>("downgradeData")
        } else {
          throw UnsupportedOperationException(UserDowngradeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__downgradeData == null) {
          throw IllegalArgumentException("Argument \"downgradeData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"downgradeData\" is missing and does not have an android:defaultValue")
      }
      return DowngradeReasonFragmentArgs(__downgradeData)
    }
  }
}
