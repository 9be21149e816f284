package com.lanlatix.frame.util

/**
 * Pixels to dp on this screen, rounded to the nearest whole dp.
 */
fun px2dp(px: Float): Int = (px / DisplayUtils.getDisplayMetrics().density + 0.5f).toInt()
