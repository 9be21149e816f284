/*
 * Gift record that Gson reads from JSON by its SerializedName keys and that moves between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must keep the same
 * field order: id, sender, name, goodId, value.
 */
package com.lanlatix.alrivio.backpack

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftGoodId(
    @SerializedName("id") val id: Int,
    @SerializedName("sender") val sender: Long,
    @SerializedName("name") val name: String,
    @SerializedName("goodId") val goodId: Long,
    @SerializedName("value") val value: Long
) : Parcelable {
    /**
     * Parcelable requires this CREATOR, which rebuilds each instance through the private
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<GiftGoodId> {
        override fun createFromParcel(parcel: Parcel): GiftGoodId {
            return GiftGoodId(parcel)
        }

        override fun newArray(size: Int): Array<GiftGoodId?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and a null name in the parcel makes
     * the !! throw NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(sender)
        parcel.writeString(name)
        parcel.writeLong(goodId)
        parcel.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
