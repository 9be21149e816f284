/*
 * Kinds of header that can be shown for a room gift.
 */
package com.lanlatix.alrivio.room.data

enum class RoomGiftHeaderType{
    // 无法赠送亲密礼物
    CannotReceiveIntimacyGift,

    // CP礼物
    CPGift,

    // 幸运礼物
    LuckyGift
}
