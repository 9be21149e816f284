/*
 * Holds one couple guard-list entry that Gson fills from JSON by the annotated field names. The
 * DiffCallback overrides compare entries for list diffing, and the Parcelable methods pass entries
 * between Android components. avatarUrl prefers a non-empty avatarDynamicUrl, so an empty string
 * still falls back to url. writeToParcel and createFromParcel must handle the fields in the same
 * order, because a Parcel is read back by position.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import app.couple.DiffCallback
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Couple守护
 * @property hasProtect [Boolean]
 * @property uid [Long]
 * @property url [String]
 * @property name [String]
 * @property lastRankScore [Long]
 * @property rank [Int]
 * @property score [Long]
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuardListUserInfo(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("hasProtect")
    val hasProtect: Boolean = false,
    @SerializedName("icon")
    @GsonNullable
    val url: String? = null,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null,
    @SerializedName("name")
    @GsonNullable
    val name: String = "test",
    @SerializedName("lastRankScore")
    @GsonNullable
    val lastRankScore: Long? = null,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    val score: Long
) : DiffCallback(), Parcelable {
    /**
     * 用户头像：动态头像覆盖静态头像
     */
    val avatarUrl: String?
        get() = if (!avatarDynamicUrl.isNullOrEmpty()) avatarDynamicUrl else url

    /**
     * Returns true only for another GuardListUserInfo whose uid, protection flag, url, name,
     * lastRankScore, rank and score all match; any other DiffCallback subtype yields false.
     */
    override fun areContentsTheSame(newItem: DiffCallback): Boolean {
        return if (newItem is GuardListUserInfo) {
            uid == newItem.uid &&
                hasProtect == newItem.hasProtect &&
                url == newItem.url &&
                name == newItem.name &&
                lastRankScore == newItem.lastRankScore &&
                rank == newItem.rank &&
                score == newItem.score
        } else {
            false
        }
    }

    /**
     * Uses data-class equality, so every constructor property must match, including
     * avatarDynamicUrl.
     */
    override fun areItemsTheSame(newItem: DiffCallback): Boolean =
        this == newItem

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        // Booleans are written as 1 or 0, and createFromParcel reads any nonzero int as true.
        out.writeInt(if (hasProtect) 1 else 0)
        out.writeString(url)
        out.writeString(avatarDynamicUrl)
        out.writeString(name)
        // A marker int comes before the nullable score: 0 means null with no long after it, and 1
        // means a long follows, so the reader knows whether to read one.
        if (lastRankScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastRankScore)
        }
        out.writeInt(rank)
        out.writeLong(score)
    }

    companion object CREATOR : Parcelable.Creator<GuardListUserInfo> {
        /**
         * Reads the values in the order writeToParcel wrote them; name is never null when written,
         * so the !! succeeds on parcels that writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): GuardListUserInfo = GuardListUserInfo(
            uid = parcel.readLong(),
            hasProtect = parcel.readInt() != 0,
            url = parcel.readString(),
            avatarDynamicUrl = parcel.readString(),
            name = parcel.readString()!!,
            lastRankScore = if (parcel.readInt() == 0) null else parcel.readLong(),
            rank = parcel.readInt(),
            score = parcel.readLong()
        )

        override fun newArray(size: Int): Array<GuardListUserInfo?> = arrayOfNulls(size)
    }
}
