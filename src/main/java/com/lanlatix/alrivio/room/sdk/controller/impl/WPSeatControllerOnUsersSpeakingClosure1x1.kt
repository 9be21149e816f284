package com.lanlatix.alrivio.room.sdk.controller.impl

internal class WPSeatControllerOnUsersSpeakingClosure1x1(
    private val controller: WPSeatController
) : (Int) -> Boolean {
    // Drops the own uid while the local mic is muted.
    override fun invoke(uid: Int): Boolean {
        // True unless the local mic is muted and the uid is our own, e.g. muted self is filtered
        // out.
        return !controller.ctx.getSelf().getDeviceController().isLocalAudioMuted || !controller.isSelf(uid)
    }
}
