/*
 * Copies intent extras onto a RoomAdminPermissionSettingActivity's fields. Each field takes the
 * typed extra if present, otherwise the same key read as a string and parsed, otherwise its
 * current value, otherwise a default.
 */
package com.lanlatix.alrivio.room.admin

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

internal class RoomAdminPermissionSettingActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as RoomAdminPermissionSettingActivity

        activity.roomId = if (activity.intent == null) {
            activity.roomId
        } else {
            // getLongExtra returns its fallback when the key is missing or holds another type, so
            // a string "42" under admin_uid still sets roomId to 42.
            activity.intent.getLongExtra("admin_uid", activity.intent.getStringExtra("admin_uid")?.toLong() ?: activity.roomId ?: 0L)
        }

        activity.darkTheme = if (activity.intent == null) {
            activity.darkTheme
        } else {
            activity.intent.getBooleanExtra("is_game_room", activity.intent.getStringExtra("is_game_room")?.toBoolean() ?: activity.darkTheme ?: false)
        }
    }
}
