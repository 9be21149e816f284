/*
 * Holds a room's mic seat snapshot read from JSON keys such as micInfos and micVersion, and moves
 * it across a Parcel. writeToParcel and MicSeatsInfoCreator.createFromParcel must stay in step.
 * Each map goes as its size followed by key/value pairs, then come the long fields, then each
 * nullable field behind an int presence flag. getMicInfos hands out the seats tagged with their
 * map key, and getModeInfo picks the entry stored under "mode".
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsInfo(
    @SerializedName("micInfos")
    @Must val micInfo: Map<Int, MicSeatInfo>,
    @SerializedName("micVersion")
    @Must val micVersion: Long,
    @SerializedName("micModeInfo")
    val micModeInfo: Map<String, RoomMicModeInfo>,
    /** 系统当前时间 */
    @SerializedName("sysCurrentTs")
    val serverTs: Long = 0,
    /** 房主是否在主持位 **/
    @SerializedName("roomOwnerInOwnerMic")
    @GsonNullable
    val roomOwnerInOwnerMic: Boolean? = null,
    @SerializedName("micSeatExtendInfo")
    @GsonNullable
    val micSeatExtendInfo: RoomMicSeatExtendInfo? = null
) : Parcelable{

    /**
     * Only the map is copied, not the seats, so setting micIndex here also changes the MicSeatInfo
     * objects inside micInfo: the entry 3 -> seat leaves that seat with micIndex = 3. Callers can
     * add or remove entries without touching micInfo.
     */
    fun getMicInfos(): MutableMap<Int, MicSeatInfo> {
        return micInfo.toMutableMap().apply {
            this.forEach {
                it.value.micIndex = it.key
            }
        }
    }


    fun getModeInfo(): RoomMicModeInfo? {
        // Returns null when the server sent no "mode" key; any other keys in micModeInfo are not
        // reachable through this method.
        return micModeInfo["mode"]
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * reading a Parcelable back.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MicSeatsInfo> = MicSeatsInfoCreator()
    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(micInfo.size)
        micInfo.forEach {
            writeInt(it.key)
            it.value.writeToParcel(this, flags)
        }
        writeLong(micVersion)
        writeInt(micModeInfo.size)
        micModeInfo.forEach {
            writeString(it.key)
            it.value.writeToParcel(this, flags)
        }
        writeLong(serverTs)
        // A nullable Boolean takes two ints: 0 alone for null, or 1 followed by 1 or 0 for true or
        // false.
        val v = roomOwnerInOwnerMic
        if (v == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (v) 1 else 0)
        }
        val x = micSeatExtendInfo
        if (x == null) {
            writeInt(0)
        } else {
            writeInt(1)
            x.writeToParcel(this, flags)
        }
        Unit
    }

    class MicSeatsInfoCreator : Parcelable.Creator<MicSeatsInfo> {

        override fun createFromParcel(parcel: Parcel): MicSeatsInfo = parcel.run {
            val micInfoSize = readInt()
            val micInfos = mutableMapOf<Int, MicSeatInfo>()
            for (i in 0 until micInfoSize) {
                // The key is read before its seat, matching the write order; if a key appeared
                // twice, the later seat would replace the earlier one.
                micInfos[readInt()] = MicSeatInfo.CREATOR.createFromParcel(parcel)
            }
            val micVersion = readLong()
            val micModeInfoSize = readInt()
            val micModeInfos = mutableMapOf<String, RoomMicModeInfo>()
            for (j in 0 until micModeInfoSize) {
                // A null key read from the parcel is stored as an empty string.
                micModeInfos[readString().orEmpty()] = RoomMicModeInfo.CREATOR.createFromParcel(parcel)
            }
            val severTs = readLong()
            val v = if (readInt() == 0) {
                null
            } else {
                readInt() != 0
            }
            val x = if (readInt() != 0) {
                RoomMicSeatExtendInfo.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // Arguments are positional in constructor order, so any reordering of the constructor
            // parameters must be mirrored here.
            return MicSeatsInfo(micInfos, micVersion, micModeInfos, severTs, v, x)
        }

        override fun newArray(size: Int): Array<MicSeatsInfo?> = arrayOfNulls(size)

    }

}
