package com.lanlatix.alrivio.module.gift.data

/**
 * The type number is stored explicitly, so reordering entries keeps each value.
 */
enum class GiftType(val type: Int) {
    GOLD_COIN(0), // 普通（充值礼物）
    CUSTOM(1), // 自定义
    FLAG(2), // 国旗皮肤
    EXCLUSIVE(3), // 专属
    LUCKY(4), // 幸运礼物
    LIMIT_TIME(5), // 限时礼物
    TRICK(6), // 玩法礼物
}
