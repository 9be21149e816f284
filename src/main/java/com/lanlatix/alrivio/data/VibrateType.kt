/*
 * Names vibration kinds by a duration code (-1 long, 0 short, -2 custom); any other value, for
 * example 300, maps to CUSTOM.
 */
package com.lanlatix.alrivio.data

enum class VibrateType(
    val duration: Long
) {
    LONG(-1),
    SHORT(0),
    CUSTOM(-2),
    ;

    companion object {
        fun fromDuration(value: Long): VibrateType {
            return values().firstOrNull { it.duration == value } ?: CUSTOM
        }
    }
}
