package com.lanlatix.frame.sound.data

/**
 * 播放器类型
 * 1:MEDIA_SDK
 * 2:SOUND_POOL,使用SoundPool播放
 * 3:SYSTEM_MEDIA
 */
enum class PlayerType(val type: Int) {
    /**
     * The type values are stable integers, so keep them unchanged when adding new player kinds.
     */
    MEDIA_SDK(1),
    SOUND_POOL(2),
    SYSTEM_MEDIA(3)
}
