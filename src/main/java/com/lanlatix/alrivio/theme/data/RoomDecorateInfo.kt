/*
 * Holds the decoration for a room's owner seat, its super mic seat and its ordinary mic seats.
 * Gson reads it from JSON, and it travels between Android components as a Parcelable.
 * writeToParcel and RoomDecorateInfoCreator must stay in step: owner first, then super mic, then a
 * count followed by each seat. MicSeatDecorateInfo does the work for every seat.
 */
package com.lanlatix.alrivio.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomDecorateInfo(
    @SerializedName("roomOwnerDecorateInfo") val roomOwnerDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("superMicDecorateInfo") val superMicDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("micSeatDecorateInfos") val micSeatDecorateInfos: List<MicSeatDecorateInfo>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        roomOwnerDecorateInfo.writeToParcel(parcel, flags)
        superMicDecorateInfo.writeToParcel(parcel, flags)

        // The size prefix tells the reader how many seats follow; an empty list writes 0 and reads
        // back as an empty list.
        micSeatDecorateInfos.run {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class RoomDecorateInfoCreator : Parcelable.Creator<RoomDecorateInfo> {
        override fun createFromParcel(parcel: Parcel): RoomDecorateInfo {
            val owner = MicSeatDecorateInfo.CREATOR.createFromParcel(parcel)
            val superMic = MicSeatDecorateInfo.CREATOR.createFromParcel(parcel)

            val micList = mutableListOf<MicSeatDecorateInfo>()
            // Reads exactly the count that was written; reading in a different order from the
            // writer would misalign every later field.
            repeat(parcel.readInt()) {
                micList.add(MicSeatDecorateInfo.CREATOR.createFromParcel(parcel))
            }
            return RoomDecorateInfo(owner, superMic, micList)
        }

        override fun newArray(size: Int): Array<RoomDecorateInfo?> {
            return  arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RoomDecorateInfoCreator()
    }
}
