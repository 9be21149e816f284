package com.lanlatix.alrivio.module.operation.roomactivity.data

/**
 *Activity unique id，enums indicating code
 */
enum class ActivityCode(val code: Int) {

    //俱乐部趣味pk
    WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST(9);
}
