/*
 * Maps a duration value to a vibration type, with -1 for long, 0 for short and -2 for custom.
 */
package com.lanlatix.alrivio.module.ludo.data

/**
 * 振动类型
 */
enum class VibrateType(val duration: Long) {
    /**
     * 长振动
     */
    LONG(-1),

    /**
     * 短振动
     */
    SHORT(0),

    /**
     * 自定义振动时间
     */
    CUSTOM(-2);

    companion object {
        /**
         * Any duration without an exact match, such as 300, maps to CUSTOM.
         */
        fun fromDuration(duration: Long) = values().firstOrNull { it.duration == duration } ?: CUSTOM
    }
}
