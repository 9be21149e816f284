/*
 * Game type codes: only 1 maps to MATCH, and findByType returns null for any other value.
 */
package com.lanlatix.alrivio.module.oblanex.data

enum class OblanexGameType(val type: Int) {
    MATCH(1);

    companion object {
        /**
         * 通过玩法类型查找游戏类型
         */
        fun findByType(type: Int): OblanexGameType? {
            return values().find { it.type == type }
        }
    }
}
