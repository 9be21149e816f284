/*
 * Game type codes; findByType returns null for any code other than 1.
 */
package com.lanlatix.alrivio.module.ralsatra.data

enum class RalsatraGameType(val type: Int) {
    // 匹配
    MATCH(1);

    companion object {
        fun findByType(type: Int): RalsatraGameType? {
            return RalsatraGameType.entries.find { it.type == type }
        }
    }
}
