/*
 * A suspend block that fetches the match config from the chat match manager and logs it under the
 * chat match tag, and does not use the given scope.
 */
package com.lanlatix.alrivio.message.match.viewmodel

import com.lanlatix.alrivio.message.match.manager.getChatMatchManager
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger

internal class ChatMatchViewModelHandleMatchResultClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.logResult(
            "tag_chat_match",
            "getMatchConfig",
            getChatMatchManager().getMatchConfig()
        )
    }
}
