/*
 * Intimacy block kinds; the only one is sending an exclusive gift.
 */
package com.lanlatix.alrivio.couple.data

enum class IntimacyBlockType {

    // 送专属礼物
    SendExclusiveGift,
    ;
}
