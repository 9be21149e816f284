package com.lanlatix.frame.router

import com.lanlatix.alrivio.room.lock.dialog.EnterRoomInputPasswordDialog

/**
 * Route table of the room screens around the room itself: its lists, lock and settings.
 */
class RouterInit_room : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/room/enter_room_input_password" to EnterRoomInputPasswordDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
