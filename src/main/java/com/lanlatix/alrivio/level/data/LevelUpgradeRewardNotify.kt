/*
 * Carries the type and level of a level-upgrade reward notice, filled by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel writes
 * type and then level, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 等级升级奖励提示
 */
data class LevelUpgradeRewardNotify(
    @Must @SerializedName("type") val type: Int,
    @Must @SerializedName("level") val level: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelUpgradeRewardNotify> = object : Parcelable.Creator<LevelUpgradeRewardNotify> {
            override fun createFromParcel(parcel: Parcel): LevelUpgradeRewardNotify {
                // Kotlin evaluates named arguments in the order they are written, so type is read
                // before level, as writeToParcel expects.
                return LevelUpgradeRewardNotify(
                    type = parcel.readInt(),
                    level = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LevelUpgradeRewardNotify?> {
                return arrayOfNulls(size)
            }
        }
    }
}
