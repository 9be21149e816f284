/*
 * Holds one ranked user in a guard list. Gson parses it, the list diffs it through FamilyService's
 * item and content checks, and it travels as a Parcelable. avatarUrl prefers the animated avatar
 * over the static icon. The parcel methods store the nullable lastRankScore with a presence flag
 * in front of it, so writing and reading must keep the same order.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import v7.FamilyService

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuardListUserInfo(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("hasProtect")
    val hasProtect: Boolean = false,
    @GsonNullable
    @SerializedName("icon")
    val url: String? = null,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null,
    @GsonNullable
    @SerializedName("name")
    val name: String = "test",
    @GsonNullable
    @SerializedName("lastRankScore")
    val lastRankScore:Long? = null,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    val score: Long
) : FamilyService(), Parcelable {

    /**
     * Falls back to url, the JSON "icon" field, when avatarDynamicUrl is null or empty.
     */
    val avatarUrl: String?
        get() {
            return if (avatarDynamicUrl.isNullOrEmpty()) url else avatarDynamicUrl
        }


    /**
     * Uses data-class equality over every constructor field, so a change in any field makes the
     * two entries count as different items.
     */
    override fun areItemsTheSame(newItem: FamilyService): Boolean {
        return this == newItem
    }

    /**
     * Returns false when newItem is not a GuardListUserInfo. It compares every field except
     * avatarDynamicUrl.
     */
    override fun areContentsTheSame(newItem: FamilyService): Boolean {
       val newUser = newItem as? GuardListUserInfo ?:return false
       return uid == newUser.uid
               && hasProtect == newUser.hasProtect
               && url == newUser.url
               && name == newUser.name
               && lastRankScore == newUser.lastRankScore
               && rank == newUser.rank
               && score == newUser.score
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        // Stored as 1 or 0, and read back as true for any non-zero value.
        out.writeInt(if (hasProtect) 1 else 0)
        out.writeString(url)
        out.writeString(avatarDynamicUrl)
        out.writeString(name)
        // Presence flag: 0 means null and no long follows. Otherwise 1 is written, then the value,
        // so 120 is written as 1 then 120.
        if (lastRankScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastRankScore)
        }
        out.writeInt(rank)
        out.writeLong(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuardListUserInfo> {
        /**
         * Reads in write order. The flag int decides whether a long follows it before rank is
         * read.
         */
        override fun createFromParcel(parcel: Parcel): GuardListUserInfo {
            return GuardListUserInfo(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GuardListUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
