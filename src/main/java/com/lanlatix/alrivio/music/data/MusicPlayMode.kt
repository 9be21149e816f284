package com.lanlatix.alrivio.music.data

/**
 * 播放模式
 */
enum class MusicPlayMode {
    /**
     * 顺序播放
     */
    ORDER,

    /**
     * 循环播放
     */
    CYCLE,

    /**
     * 随机播放
     */
    RANDOM
}
