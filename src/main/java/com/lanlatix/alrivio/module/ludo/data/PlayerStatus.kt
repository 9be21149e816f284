/*
 * Maps a player's status code, where 1 means in the game and 0 means exited.
 */
package com.lanlatix.alrivio.module.ludo.data

enum class PlayerStatus(val status: Int) {
    GAME_IN(1),
    GAME_EXIT(0);

    companion object {
        /**
         * Any unknown code, such as 5, maps to GAME_EXIT rather than null.
         */
        fun fromStatus(status: Int) = values().firstOrNull { it.status == status } ?: GAME_EXIT
    }

}
