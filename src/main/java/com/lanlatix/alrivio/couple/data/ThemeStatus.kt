/*
 * Maps in-use state to Int codes; fromStatus gives null for a null or unknown code.
 */
package com.lanlatix.alrivio.couple.data

enum class ThemeStatus(val status: Int) {
    NO_IN_USE(0),
    IN_USE(1) ;

    companion object {
        fun fromStatus(status: Int?): ThemeStatus? {
            return values().firstOrNull { it.status == status }
        }
    }

}
