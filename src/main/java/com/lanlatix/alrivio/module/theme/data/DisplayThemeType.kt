package com.lanlatix.alrivio.module.theme.data

/**
 * @Description: 展示主题类型
 */
enum class DisplayThemeType {
    /**
     * Only Dynamic themes need a resource type from DynamicThemeResourceType.
     */
    Default,//默认
    Static,//静态
    Dynamic//动态
}
