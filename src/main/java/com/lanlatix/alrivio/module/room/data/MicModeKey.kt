package com.lanlatix.alrivio.module.room.data

/**
 * 麦位模式相关key
 */
enum class MicModeKey(val key: String) {
    /**
     * 麦位模式相关信息
     */
    LAYOUT("layout"),

    /**
     * 麦位模式
     */
    MODE("mode"),
}
