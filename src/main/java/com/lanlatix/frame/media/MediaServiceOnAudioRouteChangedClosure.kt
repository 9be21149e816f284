package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.AudioRouter
import listener.AudioEventListener

/**
 * Delivers one audio route change to a listener after converting the raw routing value through
 * AudioRouter.fromRouting.
 */
internal class MediaServiceOnAudioRouteChangedClosure(
    private val routing: Int
) : (AudioEventListener) -> Unit {
    override fun invoke(listener: AudioEventListener) {
        listener.onAudioRouteChanged(AudioRouter.fromRouting(routing))
    }
}
