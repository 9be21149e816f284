/*
 * Pairs a region string with an integer price. It is read from JSON by field name and parcelled as
 * region, then price.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftRegionPrice(
    @SerializedName("region")
    val region: String,
    @SerializedName("price")
    val price: Int,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftRegionPrice> {
            // Reads the region, then the price, matching writeToParcel. A null region throws
            // through !!.
            override fun createFromParcel(parcel: Parcel) = GiftRegionPrice(
                parcel.readString()!!,
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<GiftRegionPrice>(size)
        }
    }
}
