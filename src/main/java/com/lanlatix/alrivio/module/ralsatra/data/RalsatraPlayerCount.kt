/*
 * Supported player counts for a game; findByCount matches the count exactly.
 */
package com.lanlatix.alrivio.module.ralsatra.data

/**
 * 游戏内的玩家数
 */
enum class RalsatraPlayerCount(val count: Int) {
    PLAYER_2(2),
    PLAYER_4(4);

    companion object {
        /**
         * Any count other than 2 or 4, such as 3, returns null.
         */
        fun findByCount(count: Int): RalsatraPlayerCount? {
            return RalsatraPlayerCount.entries.find { it.count == count }
        }
    }
}
