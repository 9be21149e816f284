/*
 * Two download scopes: the first page only, or all emotions.
 */
package com.lanlatix.alrivio.module.emotion.data

enum class EmotionDownloadType {
    // 首页
    FIRST_PAGE,
    // 全部
    ALL;
}
