package com.lanlatix.frame.sound.data

/**
 * 播放状态
 * 0:stop,停止播放
 * 1:pause,暂停
 * 2:resume,从暂停状态恢复到播放状态
 * 3:play,开始播放
 */
enum class PlayStatus(val status: Int) {
    /**
     * Each status value is also stored on SoundInfo; onLoadComplete only starts playback when it
     * is PLAY or RESUME.
     */
    STOP(0),
    PAUSE(1),
    RESUME(2),
    PLAY(3)
}
