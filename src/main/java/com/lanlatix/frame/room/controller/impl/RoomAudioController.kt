/*
 * Base for audio-aware room controllers. It registers itself with the room's media session on room
 * enter and removes itself on room exit, so it gets audio events only between those two calls.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import androidx.annotation.CallSuper
import listener.AudioEventListener
import room.callback.BaseRoomPresenter
import room.callback.RoomGuard
import app.roomcontext.RoomContext
import roomstate.RoomEvent
import room.model.FlowStateInfo

abstract class RoomAudioController<L : RoomEvent>(
    ctx: RoomContext, serialHandler: Handler = ctx.getSerialHandler()
) : BaseRoomPresenter<L>(ctx, serialHandler), RoomGuard<L>, AudioEventListener {

    abstract fun getRoomContext(): RoomContext

    @CallSuper
    override fun onRelease() {
        super.onRelease()
    }

    /**
     * Subclasses overriding enter or exit must call super, or the handler is never added or never
     * removed.
     */
    @CallSuper
    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        getRoomContext().getMediaSession().addEventHandler(this)
    }

    @CallSuper
    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        getRoomContext().getMediaSession().removeEventHandler(this)
    }
}
