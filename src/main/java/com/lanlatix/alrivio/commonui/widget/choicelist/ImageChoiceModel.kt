package com.lanlatix.alrivio.commonui.widget.choicelist

/**
 * 图片选择Model
 */
data class ImageChoiceModel(
    val id: Int,
    val url: String,
    var isCheck: Boolean
)
