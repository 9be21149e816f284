/*
 * Coroutine body that hands a pushed PK state event to the manager's handleMicCharmPKInfo; it does
 * not use the scope argument.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import kotlinx.coroutines.CoroutineScope
import pkdata.CharmPKStateEvent

internal class MicCharmPKManagerMicCharmPkInfoNotifyOnNotifyClosure1x1(
    private val manager: MicCharmPKManager,
    private val data: CharmPKStateEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.handleMicCharmPKInfo(data)
    }
}
