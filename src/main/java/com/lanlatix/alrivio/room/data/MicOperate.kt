/*
 * Mic seat operations, each with a Long code from 0 to 10.
 */
package com.lanlatix.alrivio.room.data

enum class MicOperate(val op: Long) {
    MIC_ON(0),
    MIC_OFF(1),
    MIC_LOCK(2),
    MIC_UN_LOCK(3),
    MIC_MUTE(4),
    MIC_UN_MUTE(5),
    MIC_INVITE_OLD(6),
    MIC_LISTEN(7),
    MIC_INVITE(8), // 邀请用户上麦
    MIC_ACCEPT_INVITE(9), // 接受邀请
    MIC_REJECT_INVITE(10) // 拒绝邀请
}
