/*
 * Suspend closure that keeps a manager and one notification. When invoked, it passes that
 * notification to showHeadline via the manager's listeners.dispatch and leaves the scope parameter
 * unused.
 */
package com.lanlatix.alrivio.headline.manager

import kotlinx.coroutines.CoroutineScope
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

internal class HeadlineManagerNotifyWhenUserLevelReachedClosure2(
    private val manager: HeadlineManager,
    private val notify: HeadlineNotify
) : suspend (CoroutineScope) -> Unit {

    // Shows the headline on every registered listener.
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch { it.showHeadline(notify) }
    }
}
