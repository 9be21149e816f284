/*
 * Names the theme status codes 0 and 1.
 */
package com.lanlatix.alrivio.module.couple.data

enum class ThemeStatus(
    val status: Int
) {
    NO_IN_USE(0),
    IN_USE(1);

    companion object {
        fun fromStatus(status: Int?): ThemeStatus? {
            // A null or unmatched code, such as 2, yields null.
            return ThemeStatus.entries.firstOrNull { status != null && it.status == status }
        }
    }
}
