/*
 * Why a call was left, each reason carrying a lowercase string label.
 */
package com.lanlatix.alrivio.module.call.data

enum class LeaveCallReason(val reason: String) {
    JOIN_CHANNEL_FAILED("join_channel_failed"),
    INITIATIVE("initiative"),
    REJOIN("rejoin"),
    ENTER_OTHER_MEDIA("enter_other_media"),
    PEER_END("peer_end")
}
