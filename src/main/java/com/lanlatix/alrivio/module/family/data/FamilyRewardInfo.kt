/*
 * Describes one family reward, with its type, value, image and recipient kind, plus a mutable
 * ranking range. Values arrive from JSON through the Gson adapter and travel between components as
 * a hand-written Parcelable. rewardType and issueType stay raw integers, and
 * FamilyRewardType.fromType and FamilyRewardIssueType.fromType can map them to enums.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyRewardInfo(
    /**
     * 奖励类型: 枚举（1价值奖励,2时长奖励）
     */
    @SerializedName("rewardType")
    val rewardType: Int,
    /**
     * 奖励值
     */
    @SerializedName("rewardValue")
    val rewardValue: Int,
    /**
     * 奖励图片
     */
    @SerializedName("img")
    val img: String,
    /**
     * 奖励发放对象类型: 枚举（1家族，2族员，3族长，4家族贡献排名靠前）
     */
    @SerializedName("issueType")
    val issueType: Int,

    var minRanking: Int,

    var maxRanking: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes six values in declaration order, and createFromParcel reads them in the same order,
     * so adding a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewardType)
        out.writeInt(rewardValue)
        out.writeString(img)
        out.writeInt(issueType)
        out.writeInt(minRanking)
        out.writeInt(maxRanking)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyRewardInfo> = object : Parcelable.Creator<FamilyRewardInfo> {
            override fun createFromParcel(parcel: Parcel): FamilyRewardInfo {
                // readString()!! throws if the image slot holds null.
                return FamilyRewardInfo(
                    rewardType = parcel.readInt(),
                    rewardValue = parcel.readInt(),
                    img = parcel.readString()!!,
                    issueType = parcel.readInt(),
                    minRanking = parcel.readInt(),
                    maxRanking = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<FamilyRewardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
