package com.lanlatix.frame.util

/**
 * Dp to whole pixels, rounded, as DisplayUtils.dpToPx.
 */
val Float.dp: Int
    get() = DisplayUtils.dpToPx(this)

fun Float.dp(): Int = DisplayUtils.dpToPx(this)

val Int.dp: Int
    get() = DisplayUtils.dpToPx(toFloat())

/**
 * Dp to pixels, unrounded.
 */
val Float.dpf: Float
    get() = this * DisplayUtils.getDisplayMetrics().density

fun dpToPx(dp: Float): Int = DisplayUtils.dpToPx(dp)

fun dp(dp: Int): Int = DisplayUtils.dpToPx(dp.toFloat())

@JvmName("dpToPxExt")
fun Float.dpToPx(): Int = DisplayUtils.dpToPx(this)

fun dp2px(dp: Float): Int = DisplayUtils.dpToPx(dp)

@JvmName("dp2pxExt")
fun Float.dp2px(): Int = DisplayUtils.dpToPx(this)

fun sp2px(sp: Float): Float = DisplayUtils.spToPx(sp).toFloat()

/**
 * Sp to whole pixels, rounded, as DisplayUtils.spToPx.
 */
fun spToPx(sp: Float): Int = DisplayUtils.spToPx(sp)

/**
 * The screen's width in pixels, as DisplayUtils.getScreenWidth.
 */
fun screenWidth(): Int = DisplayUtils.getScreenWidth()
