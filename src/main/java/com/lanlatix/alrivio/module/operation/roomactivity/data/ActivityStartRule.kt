package com.lanlatix.alrivio.module.operation.roomactivity.data

/**
 *Activity start rulesstatus，enums indicating code
 */
enum class ActivityStartRule(val rule: Int) {

    //定时任务
    ACTIVITY_START_BY_TIME_REACH(0),

    //房主控制
    ACTIVITY_START_PK_BY_HOST_CONTROL(1)
}
