package com.lanlatix.alrivio.module.operation.roomactivity.data

/**
 * 俱乐部pk活动中携带双方用户的supportStatus
 */

enum class WorldCupSupportStatus(val status:Int) {
    //未达到输赢阶段
    UN_REACH_SUPPORT_TEAM(0),

    //未支持队伍
    UN_SUPPORT_TEAM(1),

    //是支持了对应队伍
    SUPPORTED_TEAM(2);
}
