package com.lanlatix.alrivio.emotion.data

/**
 * 下载状态
 */
enum class EmotionDownloadStatus(val status: Int) {
    /**
     * 未开始
     */
    NO_START(0),
    /**
     * 正在下载中
     */
    IN_PROGRESS(1),
    /**
     * 下载成功
     */
    SUCCESS(2),
    /**
     * 下载失败
     */
    FAILED(3)
}
