package com.lanlatix.alrivio.module.music.data

// 播放模式
enum class MusicPlayMode {
    /**
     * Declaration order sets ordinal values, so add new modes at the end if ordinals are stored or
     * compared.
     */
    ORDER,          // 顺序播放
    CYCLE,          // 循环播放
    RANDOM          // 随机播放
}
