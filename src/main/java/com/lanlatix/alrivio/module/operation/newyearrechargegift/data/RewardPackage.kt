/*
 * Describes one reward in a package: its counts, duration, resource id, type, name and image
 * string. Gson fills it from JSON, and it can be flattened into a Parcel. ProgressesRewardInfo
 * writes these records inline inside its own parcel, so this field sequence is also part of that
 * outer layout.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RewardPackage(
    @SerializedName("num")
    val num: Int, // 礼包数目
    @SerializedName("rewardDuration")
    val rewardDuration: Int, // 奖励时间
    @SerializedName("rewardNum")
    val rewardNum: Int, // 奖励数目
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int, // 奖励资源id
    @SerializedName("rewardResourceName")
    val rewardResourceName: String, // 奖励资源名称
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int, // 奖励的资源类型
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String // 图片链接
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is four ints, a string, an int, then a string. Reordering these writes shifts
     * every later read, including the outer record's fields that follow the list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(num)
            writeInt(rewardDuration)
            writeInt(rewardNum)
            writeInt(rewardResourceId)
            writeString(rewardResourceName)
            writeInt(rewardResourceType)
            writeString(rewardResourceUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<RewardPackage> {
        /**
         * The arguments are evaluated left to right, which matches the order in writeToParcel.
         * Both strings must be non-null, or !! throws.
         */
        override fun createFromParcel(parcel: Parcel): RewardPackage = RewardPackage(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readInt(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RewardPackage?> = arrayOfNulls(size)
    }
}
