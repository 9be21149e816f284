/*
 * Magic mode codes; findByMode returns null for any code other than 0.
 */
package com.lanlatix.alrivio.module.ralsatra.data

enum class RalsatraMagicMode(val mode: Int) {
    // 关闭
    CLOSE(0);

    companion object {
        fun findByMode(mode: Int): RalsatraMagicMode? {
            return RalsatraMagicMode.entries.find { it.mode == mode }
        }
    }
}
