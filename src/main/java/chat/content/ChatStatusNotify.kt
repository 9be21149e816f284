/*
 * Server push for a chat management action in a room, read through
 * ExtReflectiveTypeAdapterFactory, with roomId and manageOp marked @Must. Only roomId is readable
 * from outside. manageOp and uid are private and show up only in equals, hashCode and toString,
 * which all cover the three fields.
 */
package chat.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间内消息的管理推送
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ChatStatusNotify {

    @Must
    @SerializedName("roomId")
    var roomId: Long = 0L
        private set

    @Must
    @SerializedName("manageOp")
    private var manageOp: Int = 0

    /**
     * uid keeps its default of 0 unless the payload sets it.
     */
    @SerializedName("uid")
    private var uid: Long = 0L

    override fun toString(): String {
        return "ChatStatusNotify(roomId=$roomId, op=$manageOp, uid=$uid)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatStatusNotify) return false

        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + manageOp
        result = 31 * result + uid.hashCode()
        return result
    }
}
