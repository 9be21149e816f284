/*
 * Names a player's in-game (1) or exited (0) state; any other value maps to GAME_EXIT.
 */
package com.lanlatix.alrivio.data

enum class PlayerStatus(
    val status: Int
) {
    GAME_IN(status = 1),
    GAME_EXIT(status = 0),
    ;

    companion object {
        fun fromStatus(value: Int): PlayerStatus = values().firstOrNull { it.status == value } ?: GAME_EXIT
    }
}
