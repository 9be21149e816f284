/*
 * Maps an integer navigation bar mode to its enum value, falling back to DARK for unknown codes.
 */
package com.lanlatix.frame.webview.constant

enum class NavigationBarMode(val mode: Int) {

    DARK(0), LIGHT(1);

    companion object {

        fun fromMode(mode: Int): NavigationBarMode {
            return values().firstOrNull { it.mode == mode } ?: DARK
        }
    }
}
