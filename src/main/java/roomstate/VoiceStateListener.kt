/*
 * Voice mute callbacks for the local mic, the speaker and a given uid's mic; every default does
 * nothing.
 */
package roomstate

/**
 * Rtc 事件监听
 */
interface VoiceStateListener : RoomEvent {

    fun setMicMuted(muted: Boolean) {

    }

    fun setSpeakerMuted(muted: Boolean) {

    }

    fun setUserMicMuted(uid: Long, muted: Boolean) {

    }
}
