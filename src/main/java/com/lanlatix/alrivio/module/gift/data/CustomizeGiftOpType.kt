/*
 * Maps integer operation codes to custom-gift operations.
 */
package com.lanlatix.alrivio.module.gift.data

enum class CustomizeGiftOpType(val type: Int) {
    Postpone(0),         // 个性定制礼物-延期
    Modify(1);           // 个性定制礼物-更新

    companion object {
        /**
         * Returns null for any code other than 0 or 1.
         */
        fun findByType(type: Int) = entries.find { it.type == type }
    }
}
