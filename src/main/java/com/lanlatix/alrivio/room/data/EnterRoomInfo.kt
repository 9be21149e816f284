/*
 * Carries a room id, the entry source and an optional password for entering a room, and writes
 * them to a Parcel and reads them back.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable

data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeString(from)
        out.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<EnterRoomInfo> {
        /**
         * Reads fields in the same order writeToParcel wrote them; from is forced non-null, so a
         * null string there throws.
         */
        override fun createFromParcel(parcel: Parcel): EnterRoomInfo {
            return EnterRoomInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EnterRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
