/*
 * Lists the display states of a seat in the game and derives one from three inputs: the room's
 * game status, the game info and the seat user's game info. getStatusBy is the place where these
 * inputs are combined. The changeStatus methods of the decor views in this package take its
 * result.
 */
package com.lanlatix.alrivio.room.migrab.micseat.decor

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.lanlatix.alrivio.room.data.UserMicGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo

enum class EldeViaSeatStatus {
    NONE,
    NORMAL,
    PREPARE,
    SINGING,
    OUT;

    companion object {
        @JvmStatic
        fun getStatusBy(
            status: EldeViaGameStatus?,
            gameInfo: EldeViaGameInfo?,
            info: UserMicGameInfo?
        ): EldeViaSeatStatus {
            if (status == null) return NONE
            // When UserMicGameStatus.getStatusBy gives null, for example with no info, the user
            // counts as preparing. Such a seat reads as NORMAL in the prepare phases and is never
            // OUT.
            val userStatus = UserMicGameStatus.getStatusBy(info?.userGameStatus) ?: UserMicGameStatus.USER_MIC_GAME_PREPARING
            // Elimination overrides any phase that isAtLeast START_GAME, so an eliminated user
            // shows OUT even during SINGER_SING. Before that phase elimination is ignored.
            if (status.isAtLeast(EldeViaGameStatus.START_GAME) && userStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) return OUT
            return when (status) {
                EldeViaGameStatus.NONE -> NONE
                // Only a user already marked PREPARED gets the PREPARE state. Other users in the
                // same phase stay NORMAL.
                EldeViaGameStatus.PREPARE, EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    if (userStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED) PREPARE else NORMAL
                }
                EldeViaGameStatus.START_GAME,
                EldeViaGameStatus.LEADER_SING,
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
                EldeViaGameStatus.GRAB_MIC,
                EldeViaGameStatus.GRAB_MIC_RESULT -> NORMAL
                EldeViaGameStatus.SINGER_SING -> {
                    // The seat is shown as singing only when a current singer is known and matches its uid.
                    if (gameInfo?.currentSingerId?.let { it == info?.gameUid } == true) SINGING else NORMAL
                }
                EldeViaGameStatus.EVALUATE -> NORMAL
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    if (userStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) OUT else NORMAL
                }
            }
        }
    }
}
