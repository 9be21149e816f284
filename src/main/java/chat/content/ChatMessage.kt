/*
 * Holds one chat room message as Gson maps it: type, sender, room, timestamp, payload and sender
 * info, plus a local index for the Indexed contract. The companion factories build a message with
 * a given type and content, and one of them also sets the sender uid. ts is taken from the clock
 * when the object is created and cannot be changed from outside.
 */
package chat.content

import app.notify.RoomUserInfo
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import index.Indexed

class ChatMessage(type: MessageType? = null) : Indexed {

    /**
     * 消息类型
     */
    @SerializedName("type")
    var type: MessageType? = type
        private set

    /**
     * 发送者id
     */
    @SerializedName("sendUid")
    var sendUid: Long = 0L

    /**
     * 房间id
     */
    @SerializedName("roomId")
    var roomId: Long = 0L

    /**
     * 发送时间戳
     */
    @SerializedName("ts")
    var ts = System.currentTimeMillis()
        private set

    /**
     * 消息参数
     */
    @SerializedName("content")
    var content: ChatContent? = null

    /**
     * 发布者用户信息
     */
    @SerializedName("textUserInfo")
    var textUserInfo: RoomUserInfo? = null

    /**
     * 带下标的ChatMessage
     */
    var index: Long = -1L

    /**
     * Returns -1 until a caller assigns index.
     */
    override fun index(): Long = index

    /**
     * 获取类型
     */
    fun getTypeOrUnknown(): MessageType {
        // A null type, as from the no-argument constructor, maps to UNKNOWN.
        return type ?: MessageType.UNKNOWN
    }

    /**
     * 消息内容是否合法
     */
    val isContentValid: Boolean
        get() = content?.hasContent() ?: false

    override fun toString(): String {
        return "Message(type=$type, sendUid=$sendUid, roomId=$roomId, ts=$ts, content=$content)"
    }

    companion object {
        /**
         * The type argument is stored as given and is not checked against the content's own type.
         */
        fun create(type: MessageType, content: ChatContent): ChatMessage {
            return ChatMessage(type).apply {
                this.content = content
            }
        }

        fun createWithSendUid(type: MessageType, content: ChatContent, sendUid: Long): ChatMessage {
            return ChatMessage(type).apply {
                this.content = content
                this.sendUid = sendUid
            }
        }
    }
}
