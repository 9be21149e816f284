/*
 * Maps the integer type codes of store goods to named categories. The codes have gaps, so not
 * every integer has an entry.
 */
package com.lanlatix.alrivio.module.store.data

enum class StoreGoodType(val type: Int) {
    THEME(0),
    FRAME(1),
    CAR(2),
    RING(4),

    ROOM_SEND_GIFT_FRAME_EFFECT(15),
    GLOBAL_SEND_GIFT_FRAME_URL_EFFECT(16),
    GLOBAL_LEVEL_UP_NOTIFY_FRAME_EFFECT(17),
    MIC_VOICE_EFFECT(18),
    HOMEPAGE_EFFECT(19),
    RED_PACKET_COVER(20),
    ROOM_CHAT_TEXT_COLOUR(21),
    ;

    companion object {
        fun fromType(type: Int?): StoreGoodType? {
            // A null or unknown code, such as 3, gives null rather than an error.
            return entries.firstOrNull { type?.run { it.type == this } == true }
        }
    }
}
