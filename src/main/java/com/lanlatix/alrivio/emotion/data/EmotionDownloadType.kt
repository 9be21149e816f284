package com.lanlatix.alrivio.emotion.data

/**
 * 表情下载方式
 */
enum class EmotionDownloadType {
    /**
     * 仅下载列表首页
     */
    FIRST_PAGE,
    /**
     * 下载所有表情
     */
    ALL
}
