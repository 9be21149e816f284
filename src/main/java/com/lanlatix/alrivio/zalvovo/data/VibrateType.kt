/*
 * Maps vibration durations to kinds, with zero or negative sentinels for the fixed kinds.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class VibrateType(val duration: Long) {

    LONG(-1L), SHORT(0L), CUSTOM(-2L);

    companion object {
        fun findByDuration(duration: Long): VibrateType {
            val entries = VibrateType.values();
            for (type in entries) {
                if (type.duration == duration) {
                    return type;
                }
            }
            // Any unmatched duration, such as 300, is treated as CUSTOM.
            return CUSTOM;
        }
    }
}
