/*
 * Carries a family medal's image URLs, season and ranking. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable. The write order in writeToParcel must match
 * the read order in CREATOR.
 */
package com.lanlatix.alrivio.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族勋章
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyMedal(
    // 家族勋章url
    @SerializedName("url")
    val url: String,
    // 家族赛季id
    @SerializedName("seasonId")
    val season: Int,
    // 家族排名
    @SerializedName("ranking")
    val rank: Int,
    // 动态勋章url
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeInt(this.season)
        out.writeInt(this.rank)
        out.writeString(this.dynamicUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMedal> = object : Parcelable.Creator<FamilyMedal> {
            // Reads in the order written (url, season, rank, dynamicUrl); a null string here makes
            // the !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel): FamilyMedal =FamilyMedal(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int): Array<FamilyMedal?> = arrayOfNulls(size)
        }
    }

    fun areItemsTheSame(newItem: FamilyMedal): Boolean {
        // Uses data class equality, so all four fields must match.
        return this == newItem
    }

    fun areContentsTheSame(newItem: FamilyMedal): Boolean {
        // dynamicUrl is not compared, so medals that differ only in it count as the same content.
        return this.url == newItem.url && this.season == newItem.season && this.rank == newItem.rank
    }
}
