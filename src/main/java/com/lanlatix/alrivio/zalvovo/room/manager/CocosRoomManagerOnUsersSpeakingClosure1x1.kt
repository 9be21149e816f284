/*
 * Maps a speaking uid to the manager's player, returning null when findPlayerByUid finds no match.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

internal class CocosRoomManagerOnUsersSpeakingClosure1x1(
    private val manager: CocosRoomManager
) : Function1<Int, GamePlayerInfo?> {
    /**
     * The uid is an Int here, and it is passed through to findPlayerByUid unchanged.
     */
    override fun invoke(uid: Int): GamePlayerInfo? {
        return manager.findPlayerByUid(uid)
    }
}
