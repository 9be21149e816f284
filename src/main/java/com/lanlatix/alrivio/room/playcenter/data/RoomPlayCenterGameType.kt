/*
 * Enumerates the game kinds of the room play center.
 */
package com.lanlatix.alrivio.room.playcenter.data

enum class RoomPlayCenterGameType {
    LUCKY_FRUIT,
    SLOT,
    ROULETTE,
    SUPER_GIFT,
    LUDO,
    FISHING,
    TEEN_PATTI,
    NEW_GREEDY,
    GREEDY_PRO,
    RUSSIAN_ROULETTE
}
