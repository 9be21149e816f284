package com.lanlatix.frame.media

import listener.MusicEventListener

/**
 * Forwards one file's play progress value to each music event listener as it was given.
 */
internal class MediaServiceUpdateMusicPlayProgressClosure1x1(
    private val filePath: String,
    private val progress: Float
) : (MusicEventListener) -> Unit {
    override fun invoke(listener: MusicEventListener) {
        listener.onMusicPlayProgress(filePath, progress)
    }
}
