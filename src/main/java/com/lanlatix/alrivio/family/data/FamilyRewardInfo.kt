/*
 * Describes one reward tier: its type and value, image, issue type, and the ranking range it
 * applies to. Gson fills it from JSON, and it travels as a Parcelable.
 */
package com.lanlatix.alrivio.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyRewardInfo(
    // 奖励类型 [FamilyRewardType]
    @SerializedName("rewardType")
    val rewardType: Int,
    // 奖励的value
    @SerializedName("rewardValue")
    val rewardValue: Int,
    // 奖励图片
    @SerializedName("img")
    val img: String,
    // 奖励发放类型 [FamilyRewardIssueType]
    @SerializedName("issueType")
    val issueType: Int,
    var minRanking: Int,
    var maxRanking: Int
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order; any reordering here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.rewardType)
        out.writeInt(this.rewardValue)
        out.writeString(this.img)
        out.writeInt(this.issueType)
        // The two ranking bounds go last, after issueType, which matches the argument order
        // CREATOR uses.
        out.writeInt(this.minRanking)
        out.writeInt(this.maxRanking)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyRewardInfo> = object : Parcelable.Creator<FamilyRewardInfo> {
            // Rebuilds the object from six sequential reads; img must be non-null or the !!
            // throws.
            override fun createFromParcel(parcel: Parcel): FamilyRewardInfo = FamilyRewardInfo(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<FamilyRewardInfo?> = arrayOfNulls(size)
        }
    }

}
