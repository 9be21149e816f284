package listener

import com.lanlatix.frame.media.data.MediaMusicReason

/**
 * Progress of the music player; every callback is an optional no-op.
 */
interface MusicEventListener {
    fun onMusicPlayProgress(filePath: String, progress: Float) {}

    fun onMusicPlayState(filePath: String, uid: Int, reason: MediaMusicReason) {}
}
