package com.lanlatix.frame.media

/**
 * When posted and run, this reports a join timeout for the service's current channel.
 */
class JoinChannelTimeoutRunnable(private val service: MediaService) : Runnable {
    override fun run() {
        service.joinCallback?.onJoinError(service.currentChannelName, "timeout")
    }
}
