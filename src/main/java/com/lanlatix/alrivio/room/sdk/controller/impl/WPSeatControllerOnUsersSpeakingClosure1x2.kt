package com.lanlatix.alrivio.room.sdk.controller.impl

internal class WPSeatControllerOnUsersSpeakingClosure1x2(
    private val controller: WPSeatController
) : (Int) -> Boolean {
    // Keeps only the own uid while remote audio is muted.
    override fun invoke(uid: Int): Boolean {
        // While remote audio is muted only the own uid passes; otherwise every uid passes.
        return !controller.ctx.getSelf().getDeviceController().isAudioPlayerMuted || controller.isSelf(uid)
    }
}
