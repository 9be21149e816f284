package com.lanlatix.alrivio.module.room.data

/**
 * 麦位操作
 */
enum class MicOperate(val op: Long) {
    /**
     * 上麦
     */
    MIC_ON(0),

    /**
     * 下麦
     */
    MIC_OFF(1),

    /**
     * 锁麦
     */
    MIC_LOCK(2),

    /**
     * 解锁麦
     */
    MIC_UN_LOCK(3),

    /**
     * 静音麦
     */
    MIC_MUTE(4),

    /**
     * 解静音麦
     */
    MIC_UN_MUTE(5),

    /**
     * 邀请上麦，
     * 已经废弃，走MIC_INVITE
     */
    MIC_INVITE_OLD(6),

    /**
     * 听筒
     */
    MIC_LISTEN(7),

    /**
     * 邀请上麦
     */
    MIC_INVITE(8),

    /**
     * 接受邀请
     */
    MIC_ACCEPT_INVITE(9),

    /**
     * 拒绝邀请
     */
    MIC_REJECT_INVITE(10),
}
