/*
 * Carries one red-packet grab event for a room, with its sequence id, the new grab record and
 * optional profiles of the grabber and the packet sender.
 */
package app.game

import app.notify.RoomUserInfo
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads the grabber's profile from the JSON key graberUserInfo and the sender's from
 * packetSenderUserInfo, so those keys must stay unchanged when the properties are renamed.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("newRecord")
    val newRecord: RedPacketGrabRecord,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val grabberUserInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("packetSenderUserInfo")
    val senderUserInfo: RoomUserInfo?
)
