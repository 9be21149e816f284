/*
 * Listener callback that forwards a game-reset notice to onGameReset.
 */
package com.lanlatix.alrivio.eldevia.manager

internal object EldeViaManagerNotifyGameResetClosure : Function1<EldeViaManagerListener, Unit> {
    override fun invoke(it: EldeViaManagerListener) {
        it.onGameReset()
    }
}
