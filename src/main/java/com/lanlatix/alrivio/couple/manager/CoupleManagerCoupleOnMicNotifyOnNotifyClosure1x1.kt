/*
 * Coroutine body that waits half a second, then hands the captured intimacy notify to the
 * manager's on-mic handler.
 */
package com.lanlatix.alrivio.couple.manager

import coupledata.IntimacyNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CoupleManagerCoupleOnMicNotifyOnNotifyClosure1x1(
    private val manager: CoupleManager,
    private val data: IntimacyNotify,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        manager.handleCoupleOnMicNotify(data)
    }
}
