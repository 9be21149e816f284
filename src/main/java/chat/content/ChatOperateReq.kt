/*
 * Request body for an in-room manage operation, serialized by Gson with seqId written under the
 * key seqid. Equality and hash cover all four fields. Because seqId defaults to the current time,
 * two requests built in different milliseconds differ even when they share the same room, op and
 * uid.
 */
package chat.content

import com.google.gson.annotations.SerializedName

/**
 * 房间内操作请求
 */
class ChatOperateReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("manageOp")
    private val manageOp: Int,
    @SerializedName("uid")
    private val uid: Long = 0L,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
) {

    override fun toString(): String {
        return "ChatOperateReq(roomId=$roomId, op=$manageOp, uid=$uid, seqId=$seqId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateReq) return false

        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (uid != other.uid) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + manageOp
        result = 31 * result + uid.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }
}
