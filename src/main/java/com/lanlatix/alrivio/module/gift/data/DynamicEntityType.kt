/*
 * Maps integer codes to the kind of dynamic entity.
 */
package com.lanlatix.alrivio.module.gift.data

enum class DynamicEntityType(val type: Int) {
    Text(1),         // 文本
    PictureUrl(2);   // 图片链接

    companion object {
        /**
         * Any code other than 1 or 2 gives null.
         */
        fun findByType(type: Int) = entries.find { it.type == type }
    }
}
