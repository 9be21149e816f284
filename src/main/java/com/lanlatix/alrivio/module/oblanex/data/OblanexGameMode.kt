/*
 * Game mode codes: only 0 maps to CLASSIC, and findByMode returns null for any other value.
 */
package com.lanlatix.alrivio.module.oblanex.data

enum class OblanexGameMode(val mode: Int) {
    CLASSIC(0);

    companion object {
        /**
         * 根据mode值查找游戏模式
         */
        fun findByMode(mode: Int): OblanexGameMode? {
            return values().find { it.mode == mode }
        }
    }
}
