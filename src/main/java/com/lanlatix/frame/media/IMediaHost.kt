package com.lanlatix.frame.media

/**
 * Implemented by anything that may own media; getMediaConfig returns null when it owns none.
 */
interface IMediaHost {
    fun getMediaConfig(): MediaConfig?
}
