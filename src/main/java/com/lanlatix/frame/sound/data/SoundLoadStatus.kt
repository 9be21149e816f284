package com.lanlatix.frame.sound.data

/**
 * 加载文件的状态, 使用SoundPool播放声音时, fileName需要加载完成 SoundPool.load(),才能播放
 * 0:加载中,或者初始状态
 * 1:加载成功
 * 2:加载失败
 */
enum class SoundLoadStatus(val status: Int) {
    /**
     * LOADING is the initial state, so an item stays LOADING until onLoadComplete reports a
     * result.
     */
    LOADING(0),
    SUCCESS(1),
    FAILED(2)
}
