/*
 * Builds a send-gift statistic event located at the gift box, tagged with the current room id, or
 * 0 when there is no room.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.gift.stat.SendGiftStatEvent

internal object SendGiftPanelFragmentSendGiftStatEventClosure2 : Function0<SendGiftStatEvent> {
    override fun invoke(): SendGiftStatEvent {
        val event = SendGiftStatEvent(SendGiftStatEvent.Action.SEND_GIFT)
        event.location.withValue(SendGiftStatEvent.Location.GIFT_BOX)
        event.roomId.withValue(
            RoomManager.getRoomId() ?: 0L
        )
        return event
    }
}
