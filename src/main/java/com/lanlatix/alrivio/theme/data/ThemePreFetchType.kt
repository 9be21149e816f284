package com.lanlatix.alrivio.theme.data

/**
 * 主题预获取类型
 */
enum class ThemePreFetchType {
    /**
     * 只获取第一页数据
     */
    FIRST_PAGE,

    /**
     * 获取所有数据
     */
    ALL
}
