/*
 * Carries one level reward gift through a Parcel: writeToParcel and CREATOR write and read the six
 * fields in the same order.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A gift of a level reward: the resource, its picture and name, how many and for how many days.
 */
data class GiftItemData(
    val id: Long,
    val icon: String,
    val name: String,
    val num: Long,
    val rewardNum: Int,
    val rewardDuration: Long,
) : Parcelable {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Order and types must match createFromParcel exactly, or every later field reads the wrong
     * bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeLong(num)
        dest.writeInt(rewardNum)
        dest.writeLong(rewardDuration)
    }

    companion object CREATOR : Parcelable.Creator<GiftItemData> {
        /**
         * readString can return null; orEmpty keeps icon and name non-null.
         */
        override fun createFromParcel(parcel: Parcel): GiftItemData = GiftItemData(
            parcel.readLong(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
        )

        override fun newArray(size: Int): Array<GiftItemData?> = arrayOfNulls(size)
    }
}
