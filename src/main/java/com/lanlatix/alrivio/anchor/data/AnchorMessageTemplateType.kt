/*
 * Maps integer message template codes to Non, Normal or Radio.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorMessageTemplateType(val type: Int) {
    // 通用
    Non(0),
    // 普通
    Normal(1),
    // 电台
    Radio(2);

    companion object {
        /**
         * Returns null when no constant's type matches, rather than falling back to Non.
         */
        fun findByType(type: Int): AnchorMessageTemplateType? {
            AnchorMessageTemplateType.values().forEach {
                if (it.type == type){
                    return it
                }
            }
            return null
        }
    }
}
