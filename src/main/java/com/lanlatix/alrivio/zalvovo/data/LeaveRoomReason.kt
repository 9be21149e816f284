/*
 * Reasons for leaving a room, each stored as a lowercase string code in reason.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class LeaveRoomReason(val reason: String) {
    INITIATIVE("initiative"),       // 主动退房
    BE_KICKED("be_kicked"),         // 被踢了
    ENTER_OTHER_MEDIA("enter_other_media")  // 当前进入的房间变了
}
