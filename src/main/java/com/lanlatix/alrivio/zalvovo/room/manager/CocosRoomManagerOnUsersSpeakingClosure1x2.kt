/*
 * A filter that keeps only players that are non-null and not empty.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

internal object CocosRoomManagerOnUsersSpeakingClosure1x2 : Function1<GamePlayerInfo?, Boolean> {
    override fun invoke(player: GamePlayerInfo?): Boolean {
        // The null check runs first, so isEmpty is called only on a real player.
        return player != null && !player.isEmpty()
    }
}
