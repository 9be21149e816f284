/*
 * Bundles every seat of a room with a version number, per-mode info and an optional owner flag,
 * read from JSON and passed through a Parcel. Each map is written as its size followed by
 * key/value pairs, with values stored through writeParcelable. CREATOR reads the same sequence
 * back in the same order. The nullable Boolean is stored as a presence int followed by 1 or 0.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsInfo(
    @Must @SerializedName("micInfos") val micInfo: Map<Int, MicSeatInfo>,
    @Must @SerializedName("micVersion") val micVersion: Long,
    @SerializedName("micModeInfo") val micModeInfo: Map<String, RoomMicModeInfo>,
    @GsonNullable @SerializedName("roomOwnerInOwnerMic") val roomOwnerInOwnerMic: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order is the seat count and entries, micVersion, the mode count and entries, then the
     * owner flag; createFromParcel depends on this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(micInfo.size)
        micInfo.forEach {
            out.writeInt(it.key)
            out.writeParcelable(it.value, flags)
        }
        out.writeLong(micVersion)
        out.writeInt(micModeInfo.size)
        micModeInfo.forEach {
            out.writeString(it.key)
            out.writeParcelable(it.value, flags)
        }
        // When set, two ints are written (false gives 1 then 0); when null, only a single 0 is
        // written.
        out.writeInt(if (roomOwnerInOwnerMic == null) 0 else 1)
        roomOwnerInOwnerMic?.let {
            out.writeInt(if (it) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicSeatsInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MicSeatsInfo {
                val micInfoSize = parcel.readInt()
                // The maps are built with nullable types to match readParcelable's return type,
                // then cast unchecked to non-null maps at construction.
                val micInfoMap = mutableMapOf<Int, MicSeatInfo?>()
                repeat(micInfoSize) {
                    val key = parcel.readInt()
                    // MicSeatsInfo's class loader is used to resolve the stored MicSeatInfo class.
                    val value = parcel.readParcelable<MicSeatInfo>(MicSeatsInfo::class.java.classLoader)
                    micInfoMap[key] = value
                }
                val micVersion = parcel.readLong()
                val micModeInfoSize = parcel.readInt()
                val micModeInfoMap = mutableMapOf<String?, RoomMicModeInfo?>()
                repeat(micModeInfoSize) {
                    val key = parcel.readString()
                    val value = parcel.readParcelable<RoomMicModeInfo>(MicSeatsInfo::class.java.classLoader)
                    // If the stream held a key twice, the value read last would be kept.
                    micModeInfoMap[key] = value
                }
                val hasRoomOwnerInOwnerMic = parcel.readInt()
                // Any nonzero second int reads back as true.
                val roomOwnerInOwnerMic = if (hasRoomOwnerInOwnerMic == 0) null else parcel.readInt() != 0
                return MicSeatsInfo(
                    micInfoMap as Map<Int, MicSeatInfo>,
                    micVersion,
                    micModeInfoMap as Map<String, RoomMicModeInfo>,
                    roomOwnerInOwnerMic
                )
            }

            override fun newArray(size: Int): Array<MicSeatsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
