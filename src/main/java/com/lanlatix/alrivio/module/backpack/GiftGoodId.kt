/*
 * Holds a gift good-id record that Gson maps by the listed JSON keys and that can travel in an
 * Android Parcel. writeToParcel and GiftGoodIdCreator must use the same field order (id, sender,
 * name, goodId, value) with matching int, long and string types. Otherwise every value after the
 * first mismatch is read wrongly.
 */
package com.lanlatix.alrivio.module.backpack

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftGoodId(
    /** 唯一标识 */
    @SerializedName("id")
    val id: Int,
    /** 发送者 */
    @SerializedName("sender")
    val sender: Long,
    /** 名称 */
    @SerializedName("name")
    val name: String,
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("value")
    val value: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(sender)
        out.writeString(name)
        out.writeLong(goodId)
        out.writeLong(value)
    }

    class GiftGoodIdCreator : Parcelable.Creator<GiftGoodId> {
        override fun createFromParcel(parcel: Parcel): GiftGoodId {
            // Reads fields in exactly the order they were written. If the parcel holds a null
            // name, readString()!! throws a NullPointerException.
            return GiftGoodId(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GiftGoodId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGoodId> = GiftGoodIdCreator()
    }
}
