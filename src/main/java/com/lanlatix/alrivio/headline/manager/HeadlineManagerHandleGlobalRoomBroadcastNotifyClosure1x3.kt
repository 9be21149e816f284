/*
 * Runs as a suspend block and passes its captured notify to onHeadlineNotify for the listeners
 * that the manager's listener set dispatches to.
 */
package com.lanlatix.alrivio.headline.manager

import kotlinx.coroutines.CoroutineScope
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

internal class HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure1x3(
    private val manager: HeadlineManager,
    private val notify: HeadlineNotify
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch {
            it.onHeadlineNotify(notify)
        }
    }
}
