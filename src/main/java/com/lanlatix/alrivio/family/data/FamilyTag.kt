/*
 * Holds a family leaderboard tag image with its ranking, season id and month. Gson deserialises
 * it, and it is passed as a Parcelable. isSeasonTag and isMonthTag classify a tag by whether
 * seasonId or month is set.
 */
package com.lanlatix.alrivio.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族榜单标签
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyTag(
    // 标签url
    @SerializedName("url")
    val url: String,
    // 家族排名
    @SerializedName("ranking")
    val rank: Int,
    // 家族赛季id
   @SerializedName("seasonId")
    val seasonId: Int,
    // 月份
   @SerializedName("month")
    val month: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeInt(this.rank)
        out.writeInt(this.seasonId)
        out.writeString(this.month)
    }

    fun areItemsTheSame(newItem: FamilyTag): Boolean {
        // Uses data class equality over all four fields.
        return this == newItem
    }

    fun areContentsTheSame(newItem: FamilyTag): Boolean {
        // Checks the same four fields as equals, so it agrees with areItemsTheSame.
        return this.url == newItem.url && this.rank == newItem.rank
                && this.seasonId == newItem.seasonId && this.month == newItem.month
    }

    /**
     * True for any positive season id; 0 or a negative id means it is not a season tag.
     */
    fun isSeasonTag() = this.seasonId > 0

    /**
     * True once month holds any text; the two checks are independent, so a tag can pass both.
     */
    fun isMonthTag() = this.month.isNotEmpty()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyTag> = object : Parcelable.Creator<FamilyTag> {
            override fun createFromParcel(parcel: Parcel): FamilyTag = FamilyTag(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int): Array<FamilyTag?> = arrayOfNulls(size)
        }
    }
}
