/*
 * Download states for an emotion; EmotionInfo.downloadStatus stores their integer codes.
 */
package com.lanlatix.alrivio.module.emotion.data

/**
 * Codes run 0 to 3 in declaration order; callers compare against status, not ordinal.
 */
enum class EmotionDownloadStatus(val status: Int) {
    NO_START(0),
    IN_PROGRESS(1),
    SUCCESS(2),
    FAILED(3),
}
