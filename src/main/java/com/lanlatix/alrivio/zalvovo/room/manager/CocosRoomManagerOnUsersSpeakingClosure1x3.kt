/*
 * A filter that keeps only players whose mic the manager does not report as muted.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

internal class CocosRoomManagerOnUsersSpeakingClosure1x3(
    private val manager: CocosRoomManager
) : Function1<GamePlayerInfo?, Boolean> {
    override fun invoke(gamePlayerInfo: GamePlayerInfo?): Boolean {
        // A null argument throws NullPointerException, so callers must pass only non-null players.
        return !manager.isUserMute(gamePlayerInfo!!.playerId)
    }
}
