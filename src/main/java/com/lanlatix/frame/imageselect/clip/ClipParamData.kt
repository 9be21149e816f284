package com.lanlatix.frame.imageselect.clip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param clipViewHorizontalPaddingDp 裁切区域内左右间距，单位 dp
 * @param clipWidthHeightRatio 裁切区域的宽度和高度的比例
 * @param useHighQuality 是否使用更高品质的图片裁切算法
 */
@Parcelize
data class ClipParamData(
    val clipViewHorizontalPaddingDp: Int = 0,
    val clipWidthHeightRatio: Double = 1.0,
    val useHighQuality: Boolean
) : Parcelable
