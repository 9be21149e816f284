/*
 * Describes one user-level configuration entry: its type, level and maximum level, a url and name,
 * a reward package id with an optional list of rewards, and a status. Gson fills it from JSON, and
 * the Parcelable code writes and reads the fields in one fixed order, with the reward list framed
 * by a presence flag and a count. isReceived is derived from status, and the companion holds
 * string type codes alongside CREATOR.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.reward.data.RewardDetailData as UserLevelConfigRewardData

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class UserLevelConfigData(
    @SerializedName(value = "type") val type: Int,
    @SerializedName(value = "level") val level: Int,
    @SerializedName(value = "maxLevel") val maxLevel: Int,
    @SerializedName(value = "url") val url: String,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "rewardPackageId") val rewardPackageId: Long,
    @SerializedName(value = "rewards") val rewards: List<UserLevelConfigRewardData>?,
    @SerializedName(value = "status") val status: Int
) : Parcelable {

    /**
     * Only a status of exactly 1 counts as received; 0, 2 or any other value gives false.
     */
    val isReceived: Boolean
        get() = status == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(level)
        out.writeInt(maxLevel)
        out.writeString(url)
        out.writeString(name)
        out.writeLong(rewardPackageId)
        // Null and empty lists differ in the parcel: null writes a single 0, while an empty list
        // writes 1 and then a size of 0, and three rewards write 1, 3 and then three reward
        // records.
        if (rewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewards.size)
            for (data in rewards) {
                data.writeToParcel(out, flags)
            }
        }
        // status comes after the rewards block, so the reader must consume exactly size reward
        // records before reading it.
        out.writeInt(status)
    }

    companion object {

        const val TYPE_CUSTOM_ID = "12"//靓号

        const val TYPE_AVATAR_fRAME_REWARD = "3"//头像框

        const val TYPE_VEHICLE = "4"//坐骑

        const val TYPE_EXP_REWARD = "5"//经验奖励

        const val TYPE_HONOR_MEDAL = "20"//荣誉徽章

        const val TYPE_BIRTHDAY_BAG = "21"//生日礼包

        @JvmField
        val CREATOR: Parcelable.Creator<UserLevelConfigData> = object : Parcelable.Creator<UserLevelConfigData> {
            override fun createFromParcel(parcel: Parcel): UserLevelConfigData {
                return UserLevelConfigData(
                    type = parcel.readInt(),
                    level = parcel.readInt(),
                    maxLevel = parcel.readInt(),
                    url = parcel.readString()!!,
                    name = parcel.readString()!!,
                    rewardPackageId = parcel.readLong(),
                    rewards = parcel.takeIf { parcel.readInt() != 0 }?.run {
                        val rLength = readInt()
                        ArrayList<UserLevelConfigRewardData>(rLength).apply {
                            for (index in 0 until rLength) {
                                add(UserLevelConfigRewardData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    status = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserLevelConfigData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
