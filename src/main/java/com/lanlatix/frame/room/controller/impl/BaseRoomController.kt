/*
 * Base for room controllers that joins BaseRoomPresenter with RoomQueryApi, using the room
 * context's serial handler unless another is given.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import room.callback.BaseRoomPresenter
import room.callback.RoomQueryApi
import app.roomcontext.RoomContext
import roomstate.RoomEvent

abstract class BaseRoomController<L : RoomEvent>(ctx: RoomContext, serialHandler: Handler = ctx.getSerialHandler()) : BaseRoomPresenter<L>(ctx, serialHandler), RoomQueryApi<L>
