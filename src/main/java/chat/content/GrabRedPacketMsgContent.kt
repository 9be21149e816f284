/*
 * Payload for a GRAB_RED_PACKET_RESULT message naming the sender and the grabber by uid, with
 * optional user info for each marked @GsonNullable. Equality and hash cover all four fields, and
 * null user info hashes as 0.
 */
package chat.content

import app.notify.RoomUserInfo
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 聊天发送的抢红包消息的消息体
 */
class GrabRedPacketMsgContent(
    @SerializedName("senderUid")
    val senderUid:Long,
    @SerializedName("grabUid")
    val grabUid:Long,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val graberUserInfo:RoomUserInfo?,
    @GsonNullable
    @SerializedName("senderUserInfo")
    val senderUserInfo:RoomUserInfo?
) : ChatContent(MessageType.GRAB_RED_PACKET_RESULT) {

    /**
     * Both uids must be non-zero and user info is not checked: sender 10 and grabber 20 with both
     * infos null still has content, while sender 10 with grabber 0 does not.
     */
    override fun hasContent(): Boolean {
        return senderUid != 0L && grabUid != 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrabRedPacketMsgContent) return false

        if (senderUid != other.senderUid) return false
        if (grabUid != other.grabUid) return false
        if (graberUserInfo != other.graberUserInfo) return false
        if (senderUserInfo != other.senderUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = senderUid.hashCode()
        result = 31 * result + grabUid.hashCode()
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        result = 31 * result + (senderUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrabRedPacketMsgContent(senderUid='$senderUid', grabUid:'$grabUid') ${super.toString()}"
    }
}
