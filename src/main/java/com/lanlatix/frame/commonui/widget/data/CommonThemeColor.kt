/*
 * Five theme colours, each with a fixed integer code from 0 to 4.
 */
package com.lanlatix.frame.commonui.widget.data

enum class CommonThemeColor(val value: Int) {
    WHITE(0),
    GREEN(1),
    PINK(2),
    RED(3),
    GRAY(4)
}
