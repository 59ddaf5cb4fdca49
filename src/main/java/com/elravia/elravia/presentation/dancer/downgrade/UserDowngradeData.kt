/*
 * Carries three flags that choose the downgrade path, as a Parcelable so they can cross Android
 * component boundaries. writeToParcel stores each flag as 1 or 0 and CREATOR reads them back in
 * the same order, so both must change together; createFrom builds the flags from a subscription.
 */
package com.elravia.elravia.presentation.dancer.downgrade

import android.os.Parcel
import android.os.Parcelable
import com.elravia.elravia.domain.model.UserSubscription

data class UserDowngradeData(
    val ableToDowngradeSubscriptionDancer: Boolean = false,
    val ableToDowngradeAndroidSubscriptionDancer: Boolean = false,
    val ableToDowngradeITunesSubscriptionDancer: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (ableToDowngradeSubscriptionDancer) 1 else 0)
        out.writeInt(if (ableToDowngradeAndroidSubscriptionDancer) 1 else 0)
        out.writeInt(if (ableToDowngradeITunesSubscriptionDancer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDowngradeData> {
            override fun createFromParcel(parcel: Parcel) =
                UserDowngradeData(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<UserDowngradeData?> = arrayOfNulls(size)
        }

        /**
         * A null subscription gives all-false data, which requestDowngradeAccount treats as no
         * action.
         */
        fun createFrom(subscription: UserSubscription?) =
            if (subscription != null) {
                UserDowngradeData(
                    subscription.ableToDowngradeSubscriptionDancer,
                    subscription.ableToDowngradeAndroidSubscriptionDancer,
                    subscription.ableToDowngradeItunesSubscriptionDancer
                )
            } else UserDowngradeData()

    }
}
