/*
 * Copies two launch arguments into the fragment's fields. Each key is tried first as its typed
 * value, then as a parsed string, and otherwise the current value is kept.
 */
package com.lanlatix.alrivio.room.emotion

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RoomEmotionPanelFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as RoomEmotionPanelFragment
        t.isEmbed = if (t.arguments == null) {
            t.isEmbed
        } else {
            t.arguments?.getBoolean(
                "extra_is_embed",
                t.arguments?.getString("extra_is_embed")?.toBoolean() ?: t.isEmbed ?: false
            )
        }
        t.scene = t.arguments?.getInt("extra_scene", if (t.arguments == null) {
            t.scene
        } else {
            // A string that is not a whole number makes toInt throw here.
            t.arguments?.getString("extra_scene")?.toInt() ?: t.scene
        }) ?: t.scene
    }
}
