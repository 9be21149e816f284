/*
 * Maps integer codes to the IMAGE, SVGA or MP4 animation format.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2)
    ;

    companion object {

        /**
         * Unknown codes fall back to IMAGE, so this never returns null.
         */
        fun fromType(type: Int): GiftAnimType {
            return values().find { it.type == type } ?: IMAGE
        }
    }
}
