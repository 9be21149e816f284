package com.lanlatix.frame.media

import listener.AudioEventListener

/**
 * Passes the set of speaking uids to each listener; every listener gets the same set instance.
 */
internal class MediaServiceOnAudioVolumeIndicationClosure1x2(
    private val speakingUidSet: HashSet<Int>
) : (AudioEventListener) -> Unit {
    override fun invoke(listener: AudioEventListener) {
        listener.onAudioVolumeIndication(speakingUidSet)
    }
}
