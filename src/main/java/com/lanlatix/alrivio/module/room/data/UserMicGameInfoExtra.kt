/*
 * Wraps the optional health value from the seat game's extra data. It is parceled as a presence
 * flag followed by the value.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * MicGameInfo 中 extra 字段结构
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfoExtra(
    @GsonNullable
    @SerializedName("health")
    val health: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes 0 for a null health; otherwise writes 1 followed by the value. createFromParcel must
     * read in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (health == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(health)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserMicGameInfoExtra> {
        override fun createFromParcel(parcel: Parcel): UserMicGameInfoExtra {
            return UserMicGameInfoExtra(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserMicGameInfoExtra?> {
            return arrayOfNulls(size)
        }
    }
}
