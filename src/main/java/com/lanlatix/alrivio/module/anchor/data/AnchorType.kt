/*
 * Anchor role types keyed by Long codes, with predicates that group related roles.
 */
package com.lanlatix.alrivio.module.anchor.data

/**
 * @description: 主播类型
 */
enum class AnchorType(val type: Long) {
    NoAnchor(0),
    Schedule(1),                        //定时主播
    NoTimeLimit(2),                     //不限时主播
    TradeUnionManager(3),               //公会经纪人
    NewTimeLimitAnchor(4),              //新定时主播
    UnionAssistant(10),                 //公会运营
    ;

    /**
     * Only Schedule, NoTimeLimit and NewTimeLimitAnchor count; managers, assistants and NoAnchor
     * do not.
     */
    fun isAnchor(): Boolean {
        return this == Schedule ||  this == NoTimeLimit ||  this == NewTimeLimitAnchor
    }

    fun isTradeUnionManager(): Boolean {
        return this == TradeUnionManager
    }

    fun isUnionAssistant(): Boolean {
        return this == UnionAssistant
    }

    companion object {
        /**
         * Never returns null: a null value, or an unknown one such as 5, falls back to NoAnchor.
         */
        fun fromValue(value: Long?): AnchorType {
            for (item in values()) {
                if (value != null && item.type == value) {
                    return item
                }
            }
            return NoAnchor
        }
    }
}
