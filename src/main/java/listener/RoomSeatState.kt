package listener

import app.notify.MemberSpeaking
import app.notify.MicSeatOpResult
import app.notify.UpMicRequestQueueChangedNotify
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.data.MicKickReason
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import roomstate.RoomEvent

/**
 * Listener of the room's mic seats; every callback defaults to a no-op.
 */
interface RoomSeatState : RoomEvent {

    fun onMicSeatsChanged(micSeats: Map<Int, MicSeatInfo>) {

    }

    fun onSelfMicSeatChanged(micSeatInfo: MicSeatInfo?) {

    }

    fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {

    }

    fun onMicSeatInvite(micIndex: MicIndex) {

    }

    fun onMicKicked(reason: MicKickReason) {

    }

    fun onSuperMicSwitchChanged(open: Boolean, isDexuleMic: Boolean) {

    }

    fun onApplyOnMicStatusChanged(status: ApplyOnMicStatus) {

    }

    /**
     * Seats whose speaking state changed, each with its seat index, user and new state.
     */
    fun onMicSeatSpeakingChanged(changed: List<MemberSpeaking>) {

    }

    /**
     * The seats still speaking, replayed when the cached seats are shown again.
     */
    fun onMicSeatChanged(changed: List<MemberSpeaking>) {

    }

    fun onSeatOperateResult(result: MicSeatOpResult) {

    }

    fun onMicSeatsLevelChanged(micSeats: Map<Int, MicSeatInfo>) {

    }

    fun onUpMicRequestQueueChanged(data: UpMicRequestQueueChangedNotify) {

    }
}
