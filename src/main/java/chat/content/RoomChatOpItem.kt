/*
 * Pairs a chat operation with whether it is selected, and compares items by both fields.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.ChatOperate

/**
 * 房间聊天操作数据
 */
class RoomChatOpItem(
    val op: ChatOperate,
    /**
     * 是否选中
     */
    val selected: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomChatOpItem) return false

        if (op != other.op) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op.hashCode()
        // selected hashes as 1 or 0, so items with the same op but a different selection state get
        // different hashes.
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RoomChatOpItem(op=$op, selected=$selected)"
    }
}
