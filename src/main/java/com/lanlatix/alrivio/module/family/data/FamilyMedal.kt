/*
 * Holds one family medal that is read from JSON through Gson serialized names and passed between
 * Android components through a hand-written Parcelable. Two helpers compare medals: one checks
 * contents and the other checks full equality. The parcel write and read must keep the same field
 * order.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族勋章
 * @param url 静态或动态图片地址
 * @param season 赛季id
 * @param rank 排行榜排名
 * @param dynamicUrl 动态勋章，动态图片地址
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyMedal(
    @SerializedName("url")
    val url: String,
    @SerializedName("seasonId")
    val season: Int,
    @SerializedName("ranking")
    val rank: Int,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
) : Parcelable {
    // 判断内容是否相同
    fun areContentsTheSame(newItem: FamilyMedal): Boolean {
        // dynamicUrl is not compared, so medals that differ only in it count as having the same
        // contents.
        return url == newItem.url
                && season == newItem.season
                && rank == newItem.rank
    }

    fun areItemsTheSame(newItem: FamilyMedal): Boolean {
        // Uses data class equality over all four fields, which is stricter than
        // areContentsTheSame.
        return this == newItem
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order url, season, rank, dynamicUrl must match createFromParcel, because reordering
     * would shift values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(season)
        out.writeInt(rank)
        out.writeString(dynamicUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMedal> = object : Parcelable.Creator<FamilyMedal> {
            override fun createFromParcel(parcel: Parcel): FamilyMedal {
                // readString()!! throws if a string slot holds null.
                return FamilyMedal(
                    url = parcel.readString()!!,
                    season = parcel.readInt(),
                    rank = parcel.readInt(),
                    dynamicUrl = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FamilyMedal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
