package com.lanlatix.alrivio.module.profile.data

enum class SVIPLevel(val type: Int) {
    ZERO(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    companion object {
        // Unknown types fall back to ZERO
        fun fromType(type: Int): SVIPLevel = entries.firstOrNull { it.type == type } ?: ZERO
    }
}
