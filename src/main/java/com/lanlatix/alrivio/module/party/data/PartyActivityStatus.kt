package com.lanlatix.alrivio.module.party.data

/**
 * 派对活动状态
 * @param status 状态值
 */
enum class PartyActivityStatus(val status: Int) {
    /**
     * Creating is -1 so it stays outside the 0-6 status values, which are listed in order.
     */
    Creating(-1),
    /**
     * 审核中
     */
    Auditing(0),
    /**
     * 已拒绝
     */
    Refused(1),
    /**
     * 已发布
     */
    Published(2),
    /**
     * 进行中
     */
    Running(3),
    /**
     * 已取消
     */
    Canceled(4),
    /**
     * 已完成
     */
    Over(5),
    /**
     * 活动进行中，但房间已下线
     */
    StartButRoomOffline(6),
}
