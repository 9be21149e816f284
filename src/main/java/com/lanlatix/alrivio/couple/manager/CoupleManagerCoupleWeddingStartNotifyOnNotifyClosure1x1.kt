/*
 * Coroutine body that waits half a second, then hands the captured wedding-start notify to the
 * manager's wedding-start handler.
 */
package com.lanlatix.alrivio.couple.manager

import coupledata.WeddingStartNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CoupleManagerCoupleWeddingStartNotifyOnNotifyClosure1x1(
    private val manager: CoupleManager,
    private val data: WeddingStartNotify,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        manager.handleCoupleWeddingStartNotify(data)
    }
}
