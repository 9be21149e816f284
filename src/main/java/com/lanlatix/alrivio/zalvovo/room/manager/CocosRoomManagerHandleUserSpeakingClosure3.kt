/*
 * Carries the speaking status changes to listeners as a game members change.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import galritia.UserMicStatus
import room.game.listener.CocosRoomListener

internal class CocosRoomManagerHandleUserSpeakingClosure3(
    private val changed: ArrayList<UserMicStatus>
) : Function1<CocosRoomListener, Unit> {
    /**
     * The same ArrayList instance is handed to every listener it is invoked with.
     */
    override fun invoke(listener: CocosRoomListener) {
        listener.onGameMembersChanged(changed)
    }
}
