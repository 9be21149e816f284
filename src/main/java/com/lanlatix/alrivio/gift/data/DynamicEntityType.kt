/*
 * Maps integer codes to text or picture-URL content, and fromType returns null for unknown codes.
 */
package com.lanlatix.alrivio.gift.data

enum class DynamicEntityType(val type: Int) {
    Text(1),
    PictureUrl(2);

    companion object {

        fun fromType(type: Int): DynamicEntityType? {
            return values().find { it.type == type }
        }

    }
}
