/*
 * Lists animation formats by their numeric type code.
 */
package com.lanlatix.alrivio.emotion.data

enum class EmotionType(val value: Int) {
    SVGA(1),
    SLOT_MACHINE(2),
    WEBP(3),
    SLOT_MACHINE2(4);

    companion object {
        /**
         * Returns null when no entry has the code; for example, 0 matches none.
         */
        fun fromValue(value: Int): EmotionType? = entries.firstOrNull { it.value == value }
    }
}
