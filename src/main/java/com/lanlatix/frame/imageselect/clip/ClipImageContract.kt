/*
 * Holds avatarClipParam, a lazily built square, high-quality clip setting whose padding is
 * px2dp(10f).
 */
package com.lanlatix.frame.imageselect.clip

import com.lanlatix.frame.util.px2dp

val avatarClipParam by lazy {
    ClipParamData(
        clipViewHorizontalPaddingDp = px2dp(10f),
        clipWidthHeightRatio = 1.0,
        useHighQuality = true
    )
}
