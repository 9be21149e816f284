package com.lanlatix.frame.util

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Whether the app's current layout direction is right-to-left.
 */
fun isRtl(): Boolean =
    AppUtil.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * 屏幕与尺寸换算: dp/sp to pixels (rounded to whole pixels), screen size and layout direction,
 * all from the application's display metrics.
 */
object DisplayUtils {

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = AppUtil.getContext().resources.displayMetrics

    /** Whether the device is a tablet: its smallest screen side is 600dp or more. */
    @JvmStatic
    fun isTablet(): Boolean = AppUtil.getContext().resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun dpToPx(dp: Float): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dip2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dpInt(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    /**
     * Pixels to whole dp, rounded.
     */
    fun px2dp(px: Int): Int = (px / getDisplayMetrics().density + 0.5f).toInt()

    fun spToPx(sp: Float): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics()) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Float): Int = spToPx(sp)

    @JvmStatic
    fun getScreenWidth(): Int = getDisplayMetrics().widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = getDisplayMetrics().heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun isRtl(): Boolean = com.lanlatix.frame.util.isRtl()

    @JvmStatic
    fun isLandscape(): Boolean =
        AppUtil.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Height of the system status bar, or 0 when the system defines none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Height of the system navigation bar, or 0 when the system defines none.
     */
    @JvmStatic
    fun getNavigationBarHeight(window: Window): Int {
        val resources = window.context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Rotation of the default display from its natural orientation: 0, 90, 180 or 270.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getOrientationInDegrees(): Int {
        val windowManager = AppUtil.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return 0
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }
}
