package com.lanlatix.frame.room.data

/**
 * 闭麦原因:
 * 用户闭麦:USER_INITIATIVE
 * 用户关麦:USER_MIC_OFF
 * 管理闭麦:OWNER_SETTING
 * 打电话闭麦:PHONE_CALL
 */
enum class MicMuteReason {
    /**
     * LEAVE_ROOM and MIC_GRAB are also reasons even though the list above leaves them out.
     */
    USER_INITIATIVE, USER_MIC_OFF, OWNER_SETTING, PHONE_CALL, LEAVE_ROOM, MIC_GRAB
}
