/*
 * Enumerates the party activity kinds listed by the room play center.
 */
package com.lanlatix.alrivio.room.playcenter.data

enum class RoomPlayCenterPartyType {
    RED_PACKET,
    MIC_PK,
    SINGLE_PK,
    TEAM_PK,
    WEDDING_PRIVILEGE,
    CHAT_MATCH,
    CP_ACTIVITY_TIMER,
    CP_ACTIVITY_ENTRANCE,
    GAME_PK,
    LUCKY_NUMBER,
    DICE,
    FINGER_GUESSING
}
