/*
 * Holds a type and a level read from JSON by their serialized names, and passes both through a
 * Parcel as two ints, type first.
 */
package com.lanlatix.alrivio.module.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LevelUpgradeRewardNotify(
    @Must
    @SerializedName("type")
    val type: Int,
    @Must
    @SerializedName("level")
    val level: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LevelUpgradeRewardNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeRewardNotify {
            return LevelUpgradeRewardNotify(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LevelUpgradeRewardNotify?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, which reads type and then level; swapping
     * either side would mix up the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(level)
    }
}
