/*
 * Fills a SeatInviteFragment's micIndex from its arguments Bundle.
 */
package com.lanlatix.alrivio.room.micseat.invite

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.sdk.data.MicIndex

/**
 * Binds the fragment arguments of [SeatInviteFragment] to its fields.
 */
class SeatInviteFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // Any other target type makes this cast throw.
        target as SeatInviteFragment

        // Without arguments, micIndex keeps its current value.
        target.micIndex = if (target.arguments == null) {
            target.micIndex
        } else {
            // A missing key or a value that is not a MicIndex sets micIndex to null.
            target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
        }
    }
}
