/*
 * Predicate that is true only when a message's id and its type both equal the given pair, such as
 * when picking messages to remove.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage

internal class AnchorManagerRemoveAnchorMessageClosure2x1(private val messageId: Long, private val messageType: Int) : (AnchorMessage) -> Boolean {
    override fun invoke(msg: AnchorMessage): Boolean {
        return msg.messageId == messageId && msg.messageType == messageType
    }
}
