/*
 * Carries a uid, a previous and current level, a reward flag, optional user info and an optional
 * reward list, and flattens them into a Parcel. Each nullable field is written behind a 1 or 0
 * marker, and createFromParcel reads that same sequence back. Both methods must therefore change
 * together.
 */
package com.lanlatix.alrivio.module.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.reward.data.RewardDetailData as UserLevelConfigRewardData

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val issueReward: Boolean,
    val userInfo: UserInfo?,
    val rewardItems: List<UserLevelConfigRewardData>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeNotify {
            return LevelUpgradeNotify(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<UserLevelConfigRewardData>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(UserLevelConfigRewardData.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeInt(preLevel)
        dest.writeInt(curLevel)
        dest.writeInt(if (issueReward) 1 else 0)
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        if (rewardItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val listSize = rewardItems.size
            dest.writeInt(listSize)
            repeat(listSize) {
                rewardItems[it].writeToParcel(dest, flags)
            }
        }
    }
}
