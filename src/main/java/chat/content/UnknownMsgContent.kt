/*
 * Placeholder content of type UNKNOWN that has no fields and never reports content.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType

class UnknownMsgContent : ChatContent(MessageType.UNKNOWN) {
    override fun hasContent(): Boolean {
        return false
    }

    override fun toString(): String {
        return "UnknownMsgContent() ${super.toString()}"
    }
}
