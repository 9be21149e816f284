/*
 * Ends the user's own PK when run as a suspend block. It first sets the manager's status to
 * PKOver, then runs the optional confirm callback, and only after that opens the room screen,
 * passing the enter-room info.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.pk.data.SinglePKStatus
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import kotlinx.coroutines.CoroutineScope

internal class SinglePKManagerShowEndSinglePKDialogClosure1x1(
    private val manager: SinglePKManager,
    private val onConfirm: (() -> Unit)?,
    private val enterRoomInfo: EnterRoomInfo?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.updateMyPKStatus(SinglePKStatus.PKOver.status)
        onConfirm?.invoke()
        // Without room info it stops here, but the status change and callback have already run.
        val room = enterRoomInfo ?: return
        // With no current activity there is nothing to start the route from, so navigation is
        // skipped.
        val activity = AppUtil.getCurrentActivity() ?: return
        Router.build(activity, "/room")
            .withParcelable("extra_enter_room_info", room)
            .start()
    }
}
