/*
 * Pairs the single ActivityCode constant with its integer code value.
 */
package com.lanlatix.alrivio.operation.roomactivity.data

enum class ActivityCode(val code: Int) {
    WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST(9)
}
