/*
 * Support states for the World Cup entry, each with an integer status.
 */
package com.lanlatix.alrivio.operation.roomactivity.data

enum class WorldCupSupportStatus(val status: Int) {
    UN_REACH_SUPPORT_TEAM(0),
    UN_SUPPORT_TEAM(1),
    SUPPORTED_TEAM(2)
}
