/*
 * Theme type codes; ThemeInfo checks CUSTOM and DECORATION against its type.
 */
package com.lanlatix.alrivio.theme.data

enum class ThemeType(val type: Int) {
    FREE(0),
    ACTIVITY(1),
    PAY(2),
    CUSTOM(3),
    DECORATION(4),
}
