package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import androidx.annotation.CallSuper
import audio.AudioEventListener
import room.callback.BaseRoomPresenter
import room.callback.RoomGuard
import roomcontext.RoomContext
import room.model.FlowStateInfo

abstract class RoomAudioController<L>(
    val ctx: RoomContext, serialHandler: Handler
) : BaseRoomPresenter<L>(ctx, serialHandler), RoomGuard<L>, AudioEventListener {

    abstract fun getRoomContext(): RoomContext

    @CallSuper
    override fun onRelease() {
        super.onRelease()
    }

    @CallSuper
    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        // Registers this controller for flow events only while inside a room. The matching removal
        // is in onRoomExit, so overrides must call super to keep the two balanced.
        getRoomContext().getFlowManager().addRoomFlowListener(this)
    }

    @CallSuper
    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        getRoomContext().getFlowManager().removeRoomFlowListener(this)
    }
}
