package com.lanlatix.alrivio.commonui.text

/**
 * 流式布局中子 View 的尺寸
 * */
internal data class FastFlowLayoutChildSize(
    val width: Int,
    val height: Int
)
