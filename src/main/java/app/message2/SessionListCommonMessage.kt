/*
 * Session list entry counting messages of one CommonMessageType, with diff checks against other
 * list items.
 */
package app.message2

import com.lanlatix.alrivio.module.message.data.CommonMessageType

data class SessionListCommonMessage(
    val messageType: CommonMessageType,
    var count : Int,
) : ItemDiffer() {

    /**
     * Count and type must both match, so a changed count makes this a different item.
     */
    override fun areItemsTheSame(newItem: ItemDiffer): Boolean {
        val data = newItem as? SessionListCommonMessage
        return data?.let {
            it.count == count && it.messageType == messageType
        } ?: false
    }

    /**
     * True for any SessionListCommonMessage, because count and type are already checked in
     * areItemsTheSame.
     */
    override fun areContentsTheSame(newItem: ItemDiffer): Boolean {
        return newItem as? SessionListCommonMessage != null
    }

}
