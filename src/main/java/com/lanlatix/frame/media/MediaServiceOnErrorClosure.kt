package com.lanlatix.frame.media

import listener.AudioEventListener

/**
 * Hands the raw engine error code unchanged to each audio event listener.
 */
internal class MediaServiceOnErrorClosure(
    private val err: Int

) : (AudioEventListener) -> Unit {
    override fun invoke(listener: AudioEventListener) {
        listener.onError(err)
    }
}
