/*
 * Pairs the room owner's seat display info with a map from string keys to per-seat display info,
 * for Gson and for Parcels. The parcel holds the owner's entry first, then the map size, then each
 * key followed by its value, and createFromParcel reads them back in exactly that sequence.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicSeatExtendInfo(
    @SerializedName("roomOwnerMicSeatShowInfo") val roomOwnerMicSeatShowInfo: RoomMicSeatShowInfo,
    @SerializedName("micSeat2ShowInfoMap") val micSeat2ShowInfoMap: Map<String, RoomMicSeatShowInfo>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicSeatExtendInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RoomMicSeatExtendInfo {
                val roomOwnerMicSeatShowInfo = RoomMicSeatShowInfo.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were written, so the rebuilt map
                // iterates like the source; size only sets the initial capacity.
                val map = LinkedHashMap<String?, RoomMicSeatShowInfo>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val value = RoomMicSeatShowInfo.CREATOR.createFromParcel(parcel)
                    map[key] = value
                }
                return RoomMicSeatExtendInfo(
                    roomOwnerMicSeatShowInfo,
                    map as Map<String, RoomMicSeatShowInfo>
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RoomMicSeatExtendInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        roomOwnerMicSeatShowInfo.writeToParcel(out, flags)
        // For two seats this writes 2, then key one, info one, key two, info two.
        out.writeInt(micSeat2ShowInfoMap.size)
        micSeat2ShowInfoMap.forEach { (key, value) ->
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
    }
}
