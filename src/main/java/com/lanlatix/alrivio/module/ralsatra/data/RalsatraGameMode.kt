/*
 * Game mode codes; findByMode returns null for any code other than 0.
 */
package com.lanlatix.alrivio.module.ralsatra.data

enum class RalsatraGameMode(val mode: Int) {
    // 经典
    CLASSIC(0);

    companion object {
        fun findByMode(mode: Int): RalsatraGameMode? {
            return RalsatraGameMode.entries.find { it.mode == mode }
        }
    }
}
