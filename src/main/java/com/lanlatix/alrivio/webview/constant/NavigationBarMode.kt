package com.lanlatix.alrivio.webview.constant

/**
 * The mode integers are the values matched by fromMode, so renumbering changes how stored or
 * received modes resolve.
 */
enum class NavigationBarMode(val mode: Int) {
    DARK(0), LIGHT(1);

    companion object {
        // Unknown values fall back to DARK
        fun fromMode(modeValue: Int): NavigationBarMode {
            return entries.find { it.mode == modeValue } ?: DARK
        }
    }
}
