/*
 * Maps report message kinds to integer codes.
 */
package com.lanlatix.alrivio.module.anchor.data

// 举报类型消息
enum class AnchorBeReportedMessageType(val type: Int) {
    UNKNOWN(0),
    WARN(1),
    REMOVE_IDENTITY(2),
    ;
    companion object {
        /**
         * Codes not listed return null, for example 3. Note that 0 maps to UNKNOWN, not to null.
         */
        fun fromType(type: Int): AnchorBeReportedMessageType? {
            for (item in values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
