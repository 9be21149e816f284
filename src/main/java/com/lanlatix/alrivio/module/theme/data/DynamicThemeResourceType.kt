/*
 * Lists dynamic theme resource kinds, each with a file suffix. UnKnow carries an empty suffix.
 */
package com.lanlatix.alrivio.module.theme.data

/**
 * @Description: 动态主题资源类型
 */
enum class DynamicThemeResourceType(val suffix: String) {
    UnKnow(""),
    SVGA("svga"),
    MP4("mp4")
}
