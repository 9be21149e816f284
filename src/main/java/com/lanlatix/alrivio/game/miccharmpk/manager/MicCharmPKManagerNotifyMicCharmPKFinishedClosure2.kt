/*
 * Listener callback that delivers a finished PK's results to one MicCharmPKListener; each listener
 * it is applied to receives the same list object.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import com.lanlatix.alrivio.game.data.MicCharmPKResult
import pklistener.MicCharmPKListener

internal class MicCharmPKManagerNotifyMicCharmPKFinishedClosure2(private val results: ArrayList<MicCharmPKResult>) : Function1<MicCharmPKListener, Unit> {
    override fun invoke(it: MicCharmPKListener) {
        it.onMicCharmPKResults(results)
    }
}
