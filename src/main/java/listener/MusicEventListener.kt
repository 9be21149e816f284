package listener

/**
 * Progress of the music player; every callback is an optional no-op.
 */
interface MusicEventListener {
    fun onMusicPlayProgress(filePath: String, progress: Float) {}
}
