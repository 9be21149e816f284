/*
 * Maps a speaking uid to its seat info by first resolving the uid's mic index, then reading that
 * index's seat.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicSeatInfo

internal class WPSeatControllerOnUsersSpeakingClosure1x4(
    private val controller: WPSeatController
) : (Int) -> MicSeatInfo {
    override fun invoke(uid: Int): MicSeatInfo {
        return controller.getMicSeatInfo(controller.getMicIndex(uid.toLong()))
    }
}
