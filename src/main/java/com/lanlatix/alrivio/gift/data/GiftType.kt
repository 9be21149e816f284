package com.lanlatix.alrivio.gift.data

/**
 * The type codes are matched by value, so renumbering an entry changes how every gift of that type
 * is interpreted.
 */
enum class GiftType(val type: Int) {
    /**
     * 金币礼物
     */
    GOLD_COIN(0),
    /**
     * 自定义礼物
     */
    CUSTOM(1),
    /**
     * 送旗帜礼物
     */
    FLAG(2),
    /**
     * 专属礼物
     */
    EXCLUSIVE(3),
    /**
     * 幸运礼物
     */
    LUCKY(4),
    /**
     * 限时礼物
     */
    LIMIT_TIME(5),
    /**
     * 魔术礼物
     */
    TRICK(6);
}
