/*
 * Holds one medal entry, with its type, level and two URL strings, read from JSON through the
 * reflective adapter factory named in @JsonAdapter, and lets it travel inside a Parcel.
 * writeToParcel and createFromParcel depend on the same field order: long, int, string, string.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMedal(
    @SerializedName("type")
    val type: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(type)
        out.writeInt(level)
        out.writeString(url)
        out.writeString(dynamicUrl)
    }

    companion object CREATOR: Parcelable.Creator<UserMedal> {
        override fun createFromParcel(parcel: Parcel): UserMedal {
            // The reads follow the order used in writeToParcel. The !! asserts that readString
            // does not return null, which holds for parcels written by writeToParcel because url
            // and dynamicUrl are non-null types.
            return UserMedal(parcel.readLong(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out UserMedal?> {
            return arrayOfNulls(size)
        }
    }
}
