/*
 * Codes for how a game was entered.
 */
package com.lanlatix.alrivio.module.ralsatra.data

enum class RalsatraGameFrom(val from: Int) {
    // 发起进入游戏
    INITIATIVE(0),

    // 游戏异常返回
    ABNORMAL_BACK(1),

    // 新手奖励
    NEW_USER_REWARD(2);

    companion object {
        /**
         * An unknown code returns null, because this enum has no fallback entry.
         */
        fun findByFrom(from: Int): RalsatraGameFrom? {
            return entries.find { it.from == from }
        }
    }
}
