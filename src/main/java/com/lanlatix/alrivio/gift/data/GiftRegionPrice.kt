/*
 * Holds a region string and its integer price, which Gson fills from the JSON keys region and
 * price and which can be passed between Android components as a Parcelable. CREATOR reads the
 * fields back in the same order that writeToParcel wrote them.
 */
package com.lanlatix.alrivio.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftRegionPrice(
    @SerializedName("region")
    val region: String,
    @SerializedName("price")
    val price: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(region)
        out.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftRegionPrice> {
            override fun createFromParcel(parcel: Parcel): GiftRegionPrice {
                // The !! throws NullPointerException if region was written as null.
                return GiftRegionPrice(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GiftRegionPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
