package com.lanlatix.alrivio.ui.tab

/**
 * Tab 皮肤资源配置
 */
data class TabSkin(
    /** 普通状态下的皮肤地址 */
    val normalPath: String,
    /** 选中状态下的皮肤地址 */
    val selectedPath: String,
)
