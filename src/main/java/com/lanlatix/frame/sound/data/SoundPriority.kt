package com.lanlatix.frame.sound.data

/**
 * 声音播放优先级
 * 0:低优先级
 * 1:普通优先级
 * 2:高优先级
 */
enum class SoundPriority(val priority: Int) {
    /**
     * The priority value is passed straight to SoundPool.play as the stream priority, where a
     * higher value wins.
     */
    LOW(0),
    NORMAL(1),
    HIGH(2)
}
