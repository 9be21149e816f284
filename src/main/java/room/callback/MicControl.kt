package room.callback

import com.lanlatix.frame.room.data.MicMuteReason
import app.settings.Result2
import roomstate.VoiceStateListener

/**
 * Listeners are VoiceStateListener types; the local mic and the speaker are read and set through
 * the two properties, other users are muted one by one.
 */
public interface MicControl<L : VoiceStateListener> : RoomStateListener<L> {
    public var isLocalAudioMuted: Boolean
    public var isAudioPlayerMuted: Boolean

    /**
     * Suspends, and the outcome for the given uid is returned in Result2.
     */
    public suspend fun muteUser(uid: Long, mute: Boolean): Result2<Any>
    public fun isUserMute(uid: Long): Boolean

    /**
     * Not suspending, so the Result2 is produced without waiting.
     */
    public fun requestMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any>

    public fun enableLocalAudio(enabled: Boolean)
}
