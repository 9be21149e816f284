package com.lanlatix.frame.media

/**
 * The type value is the integer handed on for each mode, so changing a number changes which system
 * volume is used.
 */
enum class SystemVolumeType(val type: Int) {
    // 0: System Default
    AUTO(0),

    // 1: Use media volume
    MEDIA(1),

    // 2: Use call volume
    VOIP(2),
}
