package com.lanlatix.frame.effect.data

/**
 * 播放状态
 */
enum class PlayStatus {
    /**
     * Playback state used by the effect player.
     */
    PLAY, //播放
    PAUSE,//暂停
    STOP //停止
}
