package com.lanlatix.alrivio.room.sdk.controller.impl

import app.roomcontext.RoomContext
import com.lanlatix.frame.room.controller.impl.BaseDeviceController
import controller.DeviceController
import roomstate.VoiceStateListener as RoomDeviceListener

/**
 * The local device in the app's rooms: the mic, the speaker and per-user muting, as the base
 * controller does them.
 */
internal class WPDeviceController(ctx: RoomContext) : BaseDeviceController<RoomDeviceListener>(ctx),
    DeviceController<RoomDeviceListener> {

    override fun roomContext(): RoomContext = ctx
}
