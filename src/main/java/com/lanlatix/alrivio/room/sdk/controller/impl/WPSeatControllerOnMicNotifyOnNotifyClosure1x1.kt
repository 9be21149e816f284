/*
 * Waits half a second, then runs the nested notify step on the caller scope's context with the
 * same controller and notification.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import coupledata.IntimacyNotify

internal class WPSeatControllerOnMicNotifyOnNotifyClosure1x1(
    private val controller: WPSeatController,
    private val data: IntimacyNotify,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is cancellable, so cancelling the scope during the wait skips the nested step.
        delay(500)
        withContext(scope.coroutineContext, WPSeatControllerOnMicNotifyOnNotifyClosure1x1x1(controller, data))
    }
}
