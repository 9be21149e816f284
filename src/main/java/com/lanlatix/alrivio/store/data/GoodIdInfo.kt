/*
 * Pairs a goods ID with its list of prices; both fields are marked as required in JSON, and the
 * class travels between components as a Parcelable. The parcel layout is the ID, then the price
 * count, then each price written by GoodIdPrice itself. GoodIdInfoCreator reads these back in the
 * same order.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
        @SerializedName("goodId") @Must val goodId: Long,
        @SerializedName("prices") @Must val prices: List<GoodIdPrice>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodIdInfo> = GoodIdInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The count goes before the items so the reader knows how many prices to read; an empty list
     * writes only a zero count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(goodId)
        dest.writeInt(prices.size)
        prices.forEach { it.writeToParcel(dest, flags) }
    }

    class GoodIdInfoCreator : Parcelable.Creator<GoodIdInfo> {
        override fun createFromParcel(parcel: Parcel): GoodIdInfo {
            // Reads must follow the writeToParcel order: ID, then count, then each price.
            val goodId = parcel.readLong()
            val size = parcel.readInt()
            // Sized to the count read just before, so a count of 3 yields a list of capacity 3
            // holding three prices.
            val newArrayList = ArrayList<GoodIdPrice>(size)
            // parcelableCreator supplies GoodIdPrice's creator, which reads each price directly
            // from the same parcel at its current position.
            repeat(size) {
                newArrayList.add(
                    parcelableCreator<GoodIdPrice>().createFromParcel(parcel)
                )
            }
            return GoodIdInfo(goodId, newArrayList)
        }

        override fun newArray(size: Int): Array<GoodIdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
