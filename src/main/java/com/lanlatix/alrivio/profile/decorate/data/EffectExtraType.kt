/*
 * Maps an integer type code to a constant, falling back to UNKNOWN for any code other than 0 or 1.
 */
package com.lanlatix.alrivio.profile.decorate.data

enum class EffectExtraType(val type: Int) {
    UNKNOWN(-1),
    IMAGE(0),
    TEXT(1);

    companion object {
        fun fromType(type: Int): EffectExtraType {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
