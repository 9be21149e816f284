/*
 * Describes one user medal: its type, its level and two image URLs. It is filled from JSON and can
 * be parceled. The parcel layout is long type, int level, then url and dynamicUrl as strings, and
 * CREATOR reads them back in that same order.
 */
package com.lanlatix.alrivio.module.profile.data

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
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserMedal> {
            // Both strings use !!, so a null read for either URL throws a NullPointerException
            // instead of building a medal.
            override fun createFromParcel(parcel: Parcel): UserMedal = UserMedal(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
            override fun newArray(size: Int): Array<UserMedal?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(type)
        out.writeInt(level)
        out.writeString(url)
        out.writeString(dynamicUrl)
    }

    override fun describeContents(): Int = 0
}
