/*
 * Carries a room id, a from string and an optional password between Android components as a
 * hand-written Parcelable.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Creator's reads: roomId, then from, then password.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.roomId)
        out.writeString(this.from)
        out.writeString(this.password)
    }

    class Creator : Parcelable.Creator<EnterRoomInfo> {
        override fun createFromParcel(parcel: Parcel): EnterRoomInfo {
            // from is asserted non-null; password stays nullable and defaults to null when the
            // object is constructed directly.
            return EnterRoomInfo(parcel.readLong(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<EnterRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterRoomInfo> = Creator()
    }
}
