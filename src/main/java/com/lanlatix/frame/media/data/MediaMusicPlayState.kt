package com.lanlatix.frame.media.data

/**
 * 音乐播放状态
 */
enum class MediaMusicPlayState {
    // 开始播放音乐文件
    PLAY,

    // 暂停播放音乐文件
    PAUSE,

    // 停止播放音乐文件
    STOP
}
