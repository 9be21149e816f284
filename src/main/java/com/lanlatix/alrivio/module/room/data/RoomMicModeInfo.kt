/*
 * Carries a room's mic mode, plus optional video, game and starter details, between JSON (through
 * Gson field names) and Android Parcels. The two companion builders make request objects that fill
 * in only the room ID and mode, adding a VideoInfo for the video-room mode. Parceling writes the
 * fields in a fixed order, and each nullable one is preceded by an int flag: 0 for null, 1 for
 * present. CREATOR reads them back in that same order, so adding, removing or reordering a field
 * means changing writeToParcel and createFromParcel together.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicModeInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("micMode") val micMode: Int,
    @SerializedName("videoInfo") val videoInfo: VideoInfo? = null,
    @SerializedName("ludoGameInfo") val ludoGameInfo: LudoGameInfo? = null,
    @SerializedName("micUserMaxUnprepareSeconds")
    @GsonNullable
    val gameMaxUnPrepareSecond: Int? = null,
    @SerializedName("gameInfo")
    @GsonNullable
    val gameInfo: String? = null,
    @SerializedName("brainGameInfo")
    @GsonNullable
    val brainGameInfo: BrainStormGameInfo? = null,
    @SerializedName("guessAnswerGameInfo")
    val guessGameInfo: GuessGameInfo? = null,
    /** The user who started the grab-mic game room. */
    @SerializedName("starterId")
    @GsonNullable
    val starterId: Long? = null,
) : Parcelable {

    companion object {

        /**
         * Leaves every optional field null, so a parcel of this object holds only the ID, the mode
         * and a 0 flag for each nullable object or number.
         */
        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, curMode: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, curMode)
        }

        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, curMode: Int): RoomMicModeInfo {
            // Only the video-room mode gets a non-null VideoInfo, which parcels as flag 1 followed
            // by its own fields; every other mode gives the same result as buildRoomMicLayoutReq.
            return when (curMode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId -> {
                    RoomMicModeInfo(roomId, curMode, VideoInfo(null))
                }

                else -> RoomMicModeInfo(roomId, curMode)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicModeInfo> {
            // Arguments are evaluated in constructor order, which is also the parcel order; each
            // flag that is read decides whether the next bytes belong to that field or to the next
            // one.
            override fun createFromParcel(parcel: Parcel) = RoomMicModeInfo(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    VideoInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LudoGameInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BrainStormGameInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<GuessGameInfo>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<RoomMicModeInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(micMode)
        if (videoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoInfo.writeToParcel(out, flags)
        }
        if (ludoGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ludoGameInfo.writeToParcel(out, flags)
        }
        // For example, 30 seconds writes 1 then 30, while null writes just 0, so the reader
        // consumes one or two ints.
        if (gameMaxUnPrepareSecond == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gameMaxUnPrepareSecond)
        }
        out.writeString(gameInfo)

        if (brainGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brainGameInfo.writeToParcel(out, flags)
        }

        if (guessGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            guessGameInfo.writeToParcel(out, flags)
        }
        if (starterId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(starterId)
        }
    }
}
