/*
 * Carries one required CLIPlayerVideoDetail argument for the player screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "videoDetail". Writers choose putParcelable or
 * putSerializable by checking, through reflection, which interface the detail class implements,
 * and readers apply the same check before fetching. CLIPlayerVideoDetail implements Parcelable, so
 * the Parcelable branches are the ones taken. Readers throw instead of returning null, so a caller
 * gets a non-null detail or an exception.
 */
package com.elravia.elravia.presentation.player

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CLIPlayerFragmentArgs(
    val videoDetail: CLIPlayerVideoDetail,
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; the key written here must match the one fromBundle
     * reads, or the argument is reported missing.
     */
    fun toBundle(): Bundle =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
                putParcelable("videoDetail", videoDetail as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
                putSerializable("videoDetail", videoDetail as Serializable)
            } else {
                // Reached only if the detail class implements neither interface, so no Bundle is
                // produced.
                throw UnsupportedOperationException(CLIPlayerVideoDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Mirrors toBundle for a SavedStateHandle, storing the same object under the same key for
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
                this["videoDetail"] = videoDetail as Parcelable
            } else if (Serializable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java)) {
                this["videoDetail"] = videoDetail as Serializable
            } else {
                throw UnsupportedOperationException(CLIPlayerVideoDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): CLIPlayerFragmentArgs {
            // Set before any lookup so the Bundle can unparcel CLIPlayerVideoDetail with the app's
            // classes.
            bundle.classLoader = CLIPlayerFragmentArgs::class.java.classLoader
            val videoDetail: CLIPlayerVideoDetail?
            if (bundle.containsKey("videoDetail")) {
                if (Parcelable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java) || Serializable::class.java.isAssignableFrom(
                        CLIPlayerVideoDetail::class.java
                    )
                ) {
                    // The cast targets a nullable type, so a stored null passes here and is
                    // rejected by the check below.
                    videoDetail = bundle["videoDetail"] as CLIPlayerVideoDetail?
                } else {
                    throw UnsupportedOperationException(CLIPlayerVideoDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value and a missing key fail with different messages, showing whether the
                // key was set at all.
                if (videoDetail == null) {
                    throw IllegalArgumentException("Argument \"videoDetail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDetail\" is missing and does not have an android:defaultValue")
            }
            return CLIPlayerFragmentArgs(videoDetail)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): CLIPlayerFragmentArgs {
            val videoDetail: CLIPlayerVideoDetail?
            if (savedStateHandle.contains("videoDetail")) {
                if (Parcelable::class.java.isAssignableFrom(CLIPlayerVideoDetail::class.java) || Serializable::class.java.isAssignableFrom(
                        CLIPlayerVideoDetail::class.java
                    )
                ) {
                    videoDetail = savedStateHandle.get<CLIPlayerVideoDetail>("videoDetail")
                } else {
                    throw UnsupportedOperationException(CLIPlayerVideoDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (videoDetail == null) {
                    throw IllegalArgumentException("Argument \"videoDetail\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDetail\" is missing and does not have an android:defaultValue")
            }
            return CLIPlayerFragmentArgs(videoDetail)
        }
    }
}
