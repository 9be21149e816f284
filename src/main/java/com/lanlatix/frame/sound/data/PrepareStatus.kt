package com.lanlatix.frame.sound.data

/**
 * 准备状态
 * 0:准备中,或者初始状态
 * 1:准备成功
 * 2:准备失败
 */
enum class PrepareStatus(val status: Int) {
    /**
     * PREPARING doubles as the initial state, so a fresh item reads the same as one still being
     * prepared.
     */
    PREPARING(0),
    SUCCESS(1),
    FAILED(2)
}
