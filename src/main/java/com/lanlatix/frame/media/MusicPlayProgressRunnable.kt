package com.lanlatix.frame.media

/**
 * Runs the service's music progress update each time it is posted.
 */
class MusicPlayProgressRunnable(private val service: MediaService) : Runnable {
    override fun run() {
        service.updateMusicPlayProgress()
    }
}
