/*
 * Queues a level notify on the manager and asks it to show the next headline; levels of 3 or below
 * are dropped.
 */
package com.lanlatix.alrivio.pk.manager

import kotlinx.coroutines.CoroutineScope
import pknotify.SinglePKLevelNotify

internal class SinglePKManagerHandleSinglePKLevelNotifyClosure(
    private val notify: SinglePKLevelNotify,
    private val manager: SinglePKManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (notify.level <= 3) return
        // The notify is queued before the show request, so that request can already see it.
        manager.pendingLevelNotifies.add(notify)
        manager.showNextLevelHeadline()
    }
}
