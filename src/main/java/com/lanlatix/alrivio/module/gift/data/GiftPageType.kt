package com.lanlatix.alrivio.module.gift.data

/**
 * Entries carry no explicit value; the declaration order sets their ordinal.
 */
enum class GiftPageType{
    UN_KNOW,    // 类型未知
    NORMAL,     // 普通礼物
    ACTIVITY,   // 活动礼物
    VIP,        // vip
    CUSTOMIZE,  // 座驾
    FLAG,       // 国旗
    EXCLUSIVE,  // 专属
    BACKPACK,   // 背包
    TRICK,      // 玩法
    LUCKY       // 幸运礼物
}
