/*
 * Listener callback that forwards the latest per-user diamond map to one MicCharmPKListener
 * through onUserDiamondsUpdated.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import pklistener.MicCharmPKListener

internal class MicCharmPKManagerNotifyMicCharmPKChangedClosure2(private val userDiamonds: Map<Long, Long>) : Function1<MicCharmPKListener, Unit> {
    override fun invoke(it: MicCharmPKListener) {
        it.onUserDiamondsUpdated(userDiamonds)
    }
}
