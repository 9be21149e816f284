/*
 * Maps the integer type codes of effect extra configs to enum entries; fromType returns UNKNOWN
 * for any code not listed.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

enum class EffectExtraType(val type: Int) {

    /**
     * 未知类型
     */
    UNKNOWN(-1),

    /**
     * 图片
     */
    IMAGE(0),

    /**
     * 文字
     */
    TEXT(1);

    companion object {
        fun fromType(type: Int): EffectExtraType {
            return entries.firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
