/*
 * Card template kinds keyed by integer code. Non (0) is a real entry and differs from fromType's
 * null.
 */
package com.lanlatix.alrivio.module.anchor.data

/**
 * @description: 重要消息卡片模版枚举值
 */
enum class AnchorMessageTemplateType(val type: Int) {
    Non(0),
    Normal(1),
    Radio(2),
    ;
    companion object {
        /**
         * Scans the entries in order: fromType(2) gives Radio and fromType(5) gives null.
         */
        fun fromType(type: Int): AnchorMessageTemplateType? {
            for (item in values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
