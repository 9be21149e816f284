/*
 * Keeps a speaking uid only when the device controller does not report that user, as a Long,
 * muted.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

internal class WPSeatControllerOnUsersSpeakingClosure1x3(
    private val controller: WPSeatController
) : (Int) -> Boolean {
    override fun invoke(uid: Int): Boolean {
        return !controller.ctx.getSelf().getDeviceController().isUserMute(uid.toLong())
    }
}
