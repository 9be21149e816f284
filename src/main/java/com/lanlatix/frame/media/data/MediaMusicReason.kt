package com.lanlatix.frame.media.data

/**
 * Why the music play state changed, by the engine's audio mixing reason code.
 */
enum class MediaMusicReason(val reason: Int) {
    CAN_NOT_OPEN(703),
    STARTED_BY_USER(720),
    ALL_LOOPS_COMPLETED(723),
    REAL_STOPPED_BY_USER(724),
    PAUSED_BY_USER(725),
    RESUMED_BY_USER(726),
    ;

    companion object {
        /**
         * Null for a code not listed here.
         */
        fun fromReason(reason: Int): MediaMusicReason? = values().firstOrNull { it.reason == reason }
    }
}
