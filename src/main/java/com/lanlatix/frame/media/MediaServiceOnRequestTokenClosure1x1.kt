package com.lanlatix.frame.media

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that logs the token request and then renews the engine's token with the token this
 * block was built with.
 */
internal class MediaServiceOnRequestTokenClosure1x1(
    private val service: MediaService,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.log(" onRequestToken, renewToken", true)
        service.rtcEngine.renewToken(token)
    }
}
