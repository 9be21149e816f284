/*
 * Resets the mic apply status to NotApplied and runs the optional callback. Then, if entry info
 * was given and an activity is current, it opens the room screen with that info.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import kotlinx.coroutines.CoroutineScope

internal class WPSeatControllerShowCancelOnMicApplyDialogClosure1x1(
    private val controller: WPSeatController,
    private val onConfirm: (() -> Unit)?,
    private val enterRoomInfo: EnterRoomInfo?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
        onConfirm?.invoke()
        enterRoomInfo?.let {
            // With no current activity, navigation is skipped silently even though entry info
            // exists.
            AppUtil.currentActivity()?.let { activity ->
                val router = Router.build(activity, "/room")
                    .withParcelable("extra_enter_room_info", it)
                router.start()
            }
        }
    }
}
