/*
 * Reasons for leaving a call. Each constant holds a snake_case string in reason, e.g.
 * JOIN_CHANNEL_FAILED maps to "join_channel_failed".
 */
package com.lanlatix.alrivio.call.data

enum class LeaveCallReason(val reason: String) {

    /**
     * 入房失败
     */
    JOIN_CHANNEL_FAILED("join_channel_failed"),

    /**
     * 主动结束
     */
    INITIATIVE("initiative"),

    /**
     * 重新入房
     */
    REJOIN("rejoin"),

    /**
     * 进入其他模式
     */
    ENTER_OTHER_MEDIA("enter_other_media"),

    /**
     * 对方挂断
     */
    PEER_END("peer_end")

}
