/*
 * Lists the banner positions the app knows, each tied to the integer code used in banner requests
 * and responses.
 */
package com.lanlatix.alrivio.operation.banner.data

enum class BannerType(val type: Int) {
    /**
     * 首页顶部Banner
     */
    HOME_TOP_BANNER(1),

    /**
     * 活动广场顶部Banner
     */
    ACTIVITY_SQUARE_TOP_BANNER(3),

    /**
     * 房间列表广场-活动广播位
     */
    ROOM_LIST_SQUARE_ACTIVITY_BANNER(4),
    ;

    companion object {
        /**
         * Returns null for a code with no constant, such as 2, so callers can skip it.
         */
        fun fromType(type: Int): BannerType? {
            return when (type) {
                HOME_TOP_BANNER.type -> HOME_TOP_BANNER
                ACTIVITY_SQUARE_TOP_BANNER.type -> ACTIVITY_SQUARE_TOP_BANNER
                ROOM_LIST_SQUARE_ACTIVITY_BANNER.type -> ROOM_LIST_SQUARE_ACTIVITY_BANNER
                else -> null
            }
        }
    }
}
