/*
 * Holds a level, its gift list and a received value, and copies them to and from an Android Parcel
 * so the item can be passed as a Parcelable. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.lanlatix.alrivio.module.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.level.data.GiftItemData

data class LevelRewardListItem(
    val level: Int,
    val giftList: List<GiftItemData>,
    val received: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LevelRewardListItem> {
        override fun createFromParcel(parcel: Parcel): LevelRewardListItem {
            return LevelRewardListItem(
                parcel.readInt(),
                ArrayList<GiftItemData>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(GiftItemData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LevelRewardListItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        val listSize = giftList.size
        dest.writeInt(listSize)
        repeat(listSize) {
            giftList[it].writeToParcel(dest, flags)
        }
        dest.writeInt(received)
    }
}
