/*
 * Sets a RouletteDialog's roomId from "extra_room_id" in its arguments, in this order: a stored
 * Long, then a numeric string, then the existing roomId, then 0. With no arguments, roomId is left
 * unchanged.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RouletteDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as RouletteDialog
        val roomId: Long?
        if (dialog.arguments == null) {
            roomId = dialog.roomId
        } else {
            val arguments = dialog.arguments
            var value = 0L
            if (arguments != null) {
                // The id may arrive as a string; otherwise fall back to the current value
                val roomIdString = dialog.arguments?.getString("extra_room_id")
                if (roomIdString != null) {
                    value = roomIdString.toLong()
                } else {
                    val currentRoomId = dialog.roomId
                    if (currentRoomId != null) {
                        value = currentRoomId
                    }
                }
                // Bundle.getLong returns the fallback when the key is missing or holds a non-Long.
                // For example, the string "42" gives 42, and getLong then also returns 42.
                value = arguments.getLong("extra_room_id", value)
            }
            // With arguments present, a null roomId becomes 0 rather than staying null.
            roomId = value
        }
        dialog.roomId = roomId
    }
}
