/*
 * Classifies a user's anchor role from a Long type code and offers role checks on the constants.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorType(val type: Long) {
    /**
     * 非主播
     */
    NoAnchor(0),

    /**
     * 普通主播
     */
    Schedule(1),

    /**
     * 主播
     */
    NoTimeLimit(2),

    /**
     * 工会经理
     */
    TradeUnionManager(3),

    /**
     * 新限时主播
     */
    NewTimeLimitAnchor(4),

    /**
     * 公会助理
     */
    UnionAssistant(10);

    /**
     * Only Schedule, NoTimeLimit and NewTimeLimitAnchor count as anchors; NoAnchor,
     * TradeUnionManager and UnionAssistant return false.
     */
    fun isAnchor(): Boolean {
        return this == Schedule || this == NoTimeLimit || this == NewTimeLimitAnchor
    }

    fun isTradeUnionManager(): Boolean {
        return this == TradeUnionManager
    }

    fun isUnionAssistant(): Boolean {
        return this == UnionAssistant
    }


    companion object {
        /**
         * Never returns null: a null or unmatched code such as 5 falls back to NoAnchor, so an
         * unknown role is treated as a non-anchor.
         */
        fun findByType(type: Long?): AnchorType {
            for (item in AnchorType.values()) {
                if (type != null) {
                    if (item.type == type) {
                        return item
                    }
                }
            }
            return NoAnchor
        }
    }
}
