package com.lanlatix.frame.media.data

/**
 * @Description: RTC 类型
 */
enum class RtcType(val type: Int) {
    // Agora RTC
    AGORA_RTC(0),
    /**
     * The type numbers are not contiguous; the number 1 has no entry.
     */
    T_RTC(2),
    ;

    companion object {
        // 未匹配时默认使用 AGORA_RTC
        fun fromType(type: Int): RtcType {
            // An unknown type, such as 1, falls back to AGORA_RTC and never throws.
            return values().firstOrNull {
                it.type == type
            } ?: AGORA_RTC
        }
    }
}
