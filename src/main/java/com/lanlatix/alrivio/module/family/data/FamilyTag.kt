/*
 * Holds one family title tag that Gson parses through the custom reflective adapter factory and
 * that Android passes between components as a Parcelable. A tag counts as a month tag when month
 * is non-empty and as a season tag when seasonId is positive, and both can be true at once. The
 * two diff helpers compare whole values, and writeToParcel and the creator must handle the fields
 * in the same order.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyTag(
    @SerializedName("url") val url: String,//头衔背影图
    @SerializedName("ranking") val rank: Int, //用户的月榜排名
    @SerializedName("seasonId") val seasonId: Int,//用户的赛季段位ID
    @SerializedName("month") val month: String//用户的月榜时间
) : Parcelable {

    fun isMonthTag(): Boolean {
        return month.isNotEmpty()
    }

    fun isSeasonTag(): Boolean {
        return seasonId > 0
    }

    /**
     * Data-class equality compares all four constructor fields, so this gives the same answer as
     * areContentsTheSame.
     */
    fun areItemsTheSame(newItem: FamilyTag) = this == newItem

    fun areContentsTheSame(newItem: FamilyTag) = with(newItem) {
        url == this@FamilyTag.url &&
                rank == this@FamilyTag.rank &&
                seasonId == this@FamilyTag.seasonId &&
                month == this@FamilyTag.month
    }

    override fun describeContents(): Int = 0

    /**
     * The order url, rank, seasonId, month must match createFromParcel exactly, or the fields are
     * read back into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(rank)
        out.writeInt(seasonId)
        out.writeString(month)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyTag> = FamilyTagCreator()
    }

    class FamilyTagCreator : Parcelable.Creator<FamilyTag> {
        /**
         * Reads the fields in the order they were written, and !! throws a NullPointerException if
         * a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel) = FamilyTag(
            url = parcel.readString()!!,
            rank = parcel.readInt(),
            seasonId = parcel.readInt(),
            month = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FamilyTag>(size)
    }
}
