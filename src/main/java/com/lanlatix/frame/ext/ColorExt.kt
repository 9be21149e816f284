/*
 * Parses a color string, returning transparent instead of throwing when the string is rejected.
 */
package com.lanlatix.frame.ext

import android.graphics.Color

/**
 * 安全解析Color
 */
fun parseColorSafe(colorString: String): Int {
    return try {
        Color.parseColor(colorString)
    } catch (exception: Exception) {
        Color.TRANSPARENT
    }
}
