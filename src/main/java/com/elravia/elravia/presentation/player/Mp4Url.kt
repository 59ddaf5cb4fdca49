/*
 * Describes one MP4 rendition (URL, quality label, height) and makes it Parcelable so it can be
 * passed in a Bundle or Intent.
 */
package com.elravia.elravia.presentation.player

import android.os.Parcel
import android.os.Parcelable

data class Mp4Url(
    val url: String = "",
    val quality: String = "",
    val height: Int = 0
) : Parcelable {

    /**
     * Fields are written in the order url, quality, height, and createFromParcel must read them in
     * that same order.
     */
    override fun writeToParcel(pcl: Parcel, flags: Int) {
        pcl.writeString(url)
        pcl.writeString(quality)
        pcl.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<Mp4Url> {
        override fun createFromParcel(parcel: Parcel): Mp4Url {
            return Mp4Url(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Mp4Url?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
