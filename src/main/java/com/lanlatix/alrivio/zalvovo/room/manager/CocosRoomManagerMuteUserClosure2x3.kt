/*
 * Carries mute status changes to listeners as a game members change.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import galritia.UserMicStatus
import room.game.listener.CocosRoomListener

internal class CocosRoomManagerMuteUserClosure2x3(
    private val changed: List<UserMicStatus>
) : Function1<CocosRoomListener, Unit> {
    /**
     * The same list instance is handed to every listener it is invoked with.
     */
    override fun invoke(listener: CocosRoomListener) {
        listener.onGameMembersChanged(changed)
    }
}
