/*
 * Names of the view nodes that a game can describe, keyed by the strings InitNodeViewDataParser
 * reads.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class NodeViewType(val type: String) {
    UNKNOWN("unknown"),             // 未知类型
    EMOTION_BTN("emotion_btn"),     // 表情按钮
    MESSAGE_BTN("message_btn"),     // 消息按钮
    RANK_BTN("rank_btn"),           // 排行榜按钮
    SETTING_BTN("setting_btn"),     // 设置按钮
    BOTTOM_BTNS_AREA("bottom_btns_area");  // 底部按钮区域

    companion object {
        /**
         * Matching is exact, so "Rank_btn" falls back to UNKNOWN.
         */
        fun fromType(type: String): NodeViewType {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
