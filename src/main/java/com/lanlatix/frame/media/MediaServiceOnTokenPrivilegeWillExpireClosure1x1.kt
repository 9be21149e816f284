package com.lanlatix.frame.media

import kotlinx.coroutines.CoroutineScope

/**
 * Logs the expiry warning and renews the engine's token with newToken; the token parameter is
 * neither stored nor read.
 */
internal class MediaServiceOnTokenPrivilegeWillExpireClosure1x1(
    private val service: MediaService,
    token: String,
    private val newToken: String

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.log(" onTokenPrivilegeWillExpire", true)
        service.rtcEngine.renewToken(newToken)
    }
}
