/*
 * Two skin themes keyed by an integer.
 */
package com.lanlatix.alrivio.module.skin.data

enum class SkinTheme(val theme: Int) {
    Light(0),
    DARK(1);

    companion object {
        /**
         * An unknown code falls back to Light, so fromTheme(5) returns Light.
         */
        fun fromTheme(theme: Int): SkinTheme {
            return values().firstOrNull { it.theme == theme } ?: Light
        }
    }
}
