package controller

import room.callback.RoomQueryApi
import roomstate.RoomEvent

/**
 * The joined room's attributes: its info and configs.
 */
interface AttrController<L : RoomEvent> : RoomQueryApi<L>
