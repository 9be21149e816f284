/*
 * Describes a navigation target as a Parcelable. It holds a type, named by TYPE_ACTIVITY or
 * TYPE_FRAGMENT, a path and optional Bundle arguments, all written to a Parcel in a fixed order.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ConfirmRouteData(
    var type: String, var path: String, var params: Bundle? = null
) : Parcelable {
    companion object {
        const val TYPE_ACTIVITY = "activity"
        const val TYPE_FRAGMENT = "fragment"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmRouteData> {
            override fun createFromParcel(parcel: Parcel): ConfirmRouteData? {
                return ConfirmRouteData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readBundle(ConfirmRouteData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ConfirmRouteData?>? {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(path)

        out.writeBundle(params)
    }
}
