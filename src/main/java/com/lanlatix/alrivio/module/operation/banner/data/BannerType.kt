/*
 * Maps the integer banner slot codes to enum constants; fromType returns null for any code other
 * than 1, 3, 4 or 12.
 */
package com.lanlatix.alrivio.module.operation.banner.data

enum class BannerType(val type: Int) {
    HOME_TOP_BANNER(1),
    ACTIVITY_SQUARE_TOP_BANNER(3),
    ROOM_LIST_SQUARE_ACTIVITY_BANNER(4),
    PAY_BANNER(12) // 支付广告位
    ;

    companion object {
        /**
         * For example, a code of 2 falls through to the else branch and yields null.
         */
        fun fromType(type: Int): BannerType? {
            return when (type) {
                HOME_TOP_BANNER.type -> HOME_TOP_BANNER
                ACTIVITY_SQUARE_TOP_BANNER.type -> ACTIVITY_SQUARE_TOP_BANNER
                ROOM_LIST_SQUARE_ACTIVITY_BANNER.type -> ROOM_LIST_SQUARE_ACTIVITY_BANNER
                PAY_BANNER.type -> PAY_BANNER
                else -> null
            }
        }
    }
}
