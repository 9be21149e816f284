/*
 * Holds one recharge progress step with its reward package list. Gson fills it from JSON using the
 * @SerializedName keys, and it can be flattened into an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. The nested RewardPackage list is written and read inline through RewardPackage's own
 * parcel methods.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 进度信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProgressesRewardInfo(
    @SerializedName("chargeCoinNum")
    val chargeCoinNum: Int, // 充值的金币额度
    @SerializedName("contributeThreshold")
    val contributeThreshold: Int, // 阈值
    @SerializedName("progressId")
    val progressId: Int, // 进度id
    @SerializedName("rewardPackage")
    val rewardPackage: List<RewardPackage>?,
    @SerializedName("rewardPackageCoinValue")
    val rewardPackageCoinValue: String, // 礼包金币价值
    @SerializedName("rewardPackageId")
    val rewardPackageId: Int, // 礼包id
    @SerializedName("rewardStatus")
    val rewardStatus: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(chargeCoinNum)
            writeInt(contributeThreshold)
            writeInt(progressId)
            val tmpRewardPackage = rewardPackage
            // A leading flag keeps null and an empty list apart. A null list writes only 0, while
            // an empty list writes 1 and then a size of 0.
            if (tmpRewardPackage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tmpRewardPackage.size)
                // Each element appends its fields straight into this parcel with no per-element
                // length, so the reader must read the same count in the same order.
                tmpRewardPackage.forEach { it.writeToParcel(out, flags) }
            }
            writeString(rewardPackageCoinValue)
            writeInt(rewardPackageId)
            writeInt(rewardStatus)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProgressesRewardInfo> {
        override fun createFromParcel(parcel: Parcel): ProgressesRewardInfo {
            val chargeCoinNum = parcel.readInt()
            val contributeThreshold = parcel.readInt()
            val progressId = parcel.readInt()
            // Any nonzero flag means a size and that many elements follow. For example, flag 1 and
            // size 2 give two RewardPackage reads before rewardPackageCoinValue is read.
            val rewardPackage: List<RewardPackage>? = if (parcel.readInt() != 0) {
                val rewardPackageSize = parcel.readInt()
                val rewardPackageList = ArrayList<RewardPackage>(rewardPackageSize)
                for (i in 0 until rewardPackageSize) {
                    RewardPackage.CREATOR.createFromParcel(parcel).let { rewardPackageList.add(it) }
                }
                rewardPackageList
            } else {
                null
            }
            // The property is non-null in Kotlin, so a null string read at this position throws at
            // !!.
            val rewardPackageCoinValue = parcel.readString()!!
            val rewardPackageId = parcel.readInt()
            val rewardStatus = parcel.readInt()
            return ProgressesRewardInfo(
                chargeCoinNum, contributeThreshold, progressId, rewardPackage, rewardPackageCoinValue, rewardPackageId, rewardStatus
            )
        }

        override fun newArray(size: Int): Array<ProgressesRewardInfo?> = arrayOfNulls(size)
    }
}
