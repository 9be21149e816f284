/*
 * Picks which rank board and date range a list request targets.
 */
package com.lanlatix.alrivio.room.rank.data

enum class RoomRankType {
    TODAY,
    YESTERDAY,
    THIS_WEEK,
    LAST_WEEK;

    /**
     * TODAY and YESTERDAY map to the daily board; both week values map to the weekly one.
     */
    fun isDaily(): Boolean {
        return this == TODAY || this == YESTERDAY
    }
}
