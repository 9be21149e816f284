/*
 * Describes a navigation target as a Parcelable: a type, a path and optional Bundle arguments,
 * with its Creator published through a @JvmField CREATOR field.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ConfirmRouteData(
    var type: String,
    var path: String,
    var params: Bundle? = null
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(type)
            writeString(path)
            writeBundle(params)
        }
    }

    companion object {
        /**
         * Named values offered for type; the constructor accepts any string.
         */
        const val TYPE_ACTIVITY = "activity"
        const val TYPE_FRAGMENT = "fragment"

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmRouteData> = ConfirmRouteDataCreator()
    }

    class ConfirmRouteDataCreator : Parcelable.Creator<ConfirmRouteData>{
        override fun createFromParcel(parcel: Parcel): ConfirmRouteData {
            // Reads in write order; params uses this class's loader so values stored in the Bundle
            // can be unparceled.
            return ConfirmRouteData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readBundle(ConfirmRouteData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ConfirmRouteData?> {
            return arrayOfNulls(size)
        }
    }
}
