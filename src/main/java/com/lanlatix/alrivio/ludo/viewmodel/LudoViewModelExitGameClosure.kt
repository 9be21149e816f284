/*
 * Coroutine body that asks the Ludo manager to exit matching for the mic seat's index; the scope
 * argument is not used.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import com.lanlatix.alrivio.ludo.manager.getLudoManager
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import kotlinx.coroutines.CoroutineScope

internal class LudoViewModelExitGameClosure(
    private val micIndex: MicIndex
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        getLudoManager().exitMatching(micIndex.index)
    }
}
