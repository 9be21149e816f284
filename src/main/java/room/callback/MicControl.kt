package room.callback

import com.lanlatix.frame.room.data.MicMuteReason
import app.settings.Result2
import roomstate.VoiceStateListener

/**
 * Listeners are VoiceStateListener types; mute state is read through the two properties and
 * changed through the setters.
 */
public interface MicControl<L : VoiceStateListener> : RoomStateListener<L> {
    public val isMuteAllowed: Boolean
    public val isMuted: Boolean

    public fun setMuteAllowed(isAllowed: Boolean)
    public fun setMuteLocked(locked: Boolean)
    public fun setMuted(isMuted: Boolean)

    /**
     * Suspends, and the outcome for the given uid is returned in Result2.
     */
    public suspend fun updateUserMute(uid: Long, isMuted: Boolean): Result2<Any>
    public fun isUserMute(uid: Long): Boolean

    /**
     * Not suspending, so the Result2 is produced without waiting.
     */
    public fun requestMicMute(isMuted: Boolean, reason: MicMuteReason): Result2<Any>


}
