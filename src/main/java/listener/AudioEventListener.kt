package listener

/**
 * Events of the audio engine; every callback is an optional no-op.
 */
interface AudioEventListener {
    fun onAudioVolumeIndication(speakingUids: Set<Int>) {}

    fun onError(err: Int) {}
}
