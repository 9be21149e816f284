/*
 * Listener callback that reports a newly started PK by passing its state event to one listener's
 * onMicCharmPKInfoChanged.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import pkdata.CharmPKStateEvent
import pklistener.MicCharmPKListener

internal class MicCharmPKManagerNotifyMicCharmPKStartClosure2(private val info: CharmPKStateEvent) : Function1<MicCharmPKListener, Unit> {
    override fun invoke(it: MicCharmPKListener) {
        it.onMicCharmPKInfoChanged(info)
    }
}
