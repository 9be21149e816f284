package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicReason
import listener.MusicEventListener

/**
 * Reports a music play state to a listener, reading service.musicUid at dispatch time, not at
 * construction.
 */
internal class MediaServiceSwitchMusicPlayStateClosure1x1(
    private val filePath: String,
    private val service: MediaService,
    private val reason: MediaMusicReason
) : (MusicEventListener) -> Unit {
    override fun invoke(listener: MusicEventListener) {
        listener.onMusicPlayState(filePath, service.musicUid, reason)
    }
}
