/*
 * Holds a level-up notice with a level and two users, each with an id, a name and an avatar. Gson
 * fills it from JSON using the listed keys, through the factory named in @JsonAdapter. It can also
 * be passed on as a Parcelable.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleLevelUpNotify(
    @SerializedName("level")
    val level: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("otherUid")
    val otherUid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("otherName")
    val otherName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("otherAvatar")
    val otherAvatar: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeLong(uid)
        out.writeLong(otherUid)
        out.writeString(name)
        out.writeString(otherName)
        out.writeString(avatar)
        out.writeString(otherAvatar)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoupleLevelUpNotify> {
            override fun createFromParcel(parcel: Parcel): CoupleLevelUpNotify? {
                // Arguments follow writeToParcel's order: the int level, two longs, then four
                // strings. Each !! throws if a string slot holds null, so a reorder on either side
                // breaks the round trip.
                return CoupleLevelUpNotify(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CoupleLevelUpNotify?>? {
                return arrayOfNulls(size)
            }
        }
    }

}
