package com.lanlatix.alrivio.module.emotion.data

/**
 * Server-side listing state of an emotion; status holds the wire value.
 */
enum class EmotionStatus(val status: Int) {
    OFFLINE(0), // 下架
    GRAY(1), // 灰色
    ONLINE(2) // 上架
}
