/*
 * Use status codes; ThemeInfo checks UNABLE for locked and IN_USE.
 */
package com.lanlatix.alrivio.theme.data

enum class ThemeStatus(val status: Int) {
    UNABLE(-1),
    NO_IN_USE(0),
    IN_USE(1),
}
