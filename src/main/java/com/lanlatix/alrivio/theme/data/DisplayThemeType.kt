package com.lanlatix.alrivio.theme.data

/**
 * How a theme is displayed; Default means no custom resource.
 */
enum class DisplayThemeType {
    Default, // 默认主题
    Static, // 静态
    Dynamic, // 动态
    Video, // 视频
}
