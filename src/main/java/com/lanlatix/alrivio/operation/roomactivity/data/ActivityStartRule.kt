package com.lanlatix.alrivio.operation.roomactivity.data

/**
 * 活动开始规则
 */
enum class ActivityStartRule(val rule: Int){
    /**
     * 根据时间到达自动开始
     */
    ACTIVITY_START_BY_TIME_REACH(0),

    /**
     * 麦主手动开始PK
     */
    ACTIVITY_START_PK_BY_HOST_CONTROL(1)
}
