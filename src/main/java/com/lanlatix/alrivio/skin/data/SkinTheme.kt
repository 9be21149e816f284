/*
 * Converts stored theme ints to themes; unmatched values, such as 5, fall back to Light.
 */
package com.lanlatix.alrivio.skin.data

enum class SkinTheme(val theme: Int) {
    Light(0),
    DARK(1);

    companion object {
        fun findByTheme(theme: Int): SkinTheme {
            return values().find { it.theme == theme } ?: Light
        }
    }
}
