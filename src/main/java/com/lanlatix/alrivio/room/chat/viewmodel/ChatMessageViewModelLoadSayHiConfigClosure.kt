/*
 * Requests the global welcome say-hi config through the global config manager, passing forceNet
 * through unchanged and discarding the result.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import kotlinx.coroutines.CoroutineScope

internal class ChatMessageViewModelLoadSayHiConfigClosure(
    private val forceNet: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        getGlobalConfigManager().getGlobalConfig(forceNet, GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI)
    }
}
