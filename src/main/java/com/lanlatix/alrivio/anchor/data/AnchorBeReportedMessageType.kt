/*
 * Maps integer codes for reported-anchor message kinds to constants.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorBeReportedMessageType(val type: Int) {
    UNKNOWN(0),
    WARN(1),
    REMOVE_IDENTITY(2);

    companion object {
        /**
         * An unknown code yields null rather than UNKNOWN, so callers must handle both cases.
         */
        fun findByType(type: Int): AnchorBeReportedMessageType? {
            for (item in AnchorBeReportedMessageType.values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
