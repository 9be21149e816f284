package com.lanlatix.alrivio.store.data

/**
 * The wire code is the type value, not the ordinal, so reordering entries keeps codes intact.
 */
enum class GoodPayType(val type: Int) {
    // 免费
    FREE(0),
    // 活动
    ACTIVITY(1),
    // 购买
    PAY(2)
}
