/*
 * Keeps a seat only if its mic index is valid and it is occupied, unlocked and not muted.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicSeatInfo

internal object WPSeatControllerOnUsersSpeakingClosure1x5 : (MicSeatInfo) -> Boolean {
    override fun invoke(seat: MicSeatInfo): Boolean {
        return !seat.isMicIndexInvalid() && !seat.isSeatEmpty() && !seat.isLock() && !seat.isMute()
    }
}
