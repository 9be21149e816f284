package listener

import com.lanlatix.frame.media.data.AudioRouter

/**
 * Events of the audio engine; every callback is an optional no-op.
 */
interface AudioEventListener {
    fun onAudioVolumeIndication(speakingUids: Set<Int>) {}

    fun onError(err: Int) {}

    fun onAudioRouteChanged(router: AudioRouter) {}

    /**
     * Raw captured audio, only while a join asked for audio frame callbacks.
     */
    fun onRecordAudioData(data: ByteArray) {}
}
