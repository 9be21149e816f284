package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import room.callback.BaseRoomPresenter
import room.callback.RoomQueryApi
import roomcontext.RoomContext

/**
 * Wires the room context and serial handler into the presenter and exposes the room query API.
 */
abstract class BaseRoomController<L>(val ctx: RoomContext, serialHandler: Handler) : BaseRoomPresenter<L>(ctx, serialHandler), RoomQueryApi<L>
