/*
 * Copies launch intent extras into a SearchActivity's fields, and a field keeps its current value
 * only when the activity has no intent.
 */
package com.lanlatix.alrivio.search

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SearchActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as SearchActivity
        val scene = if (activity.intent == null) {
            activity.scene
        } else {
            // The scene may also arrive as a numeric string extra
            val sceneText = activity.intent.getStringExtra("extra_scene")
            // An int extra wins, and failing that the string is parsed, so "3" gives 3. A
            // non-numeric string throws NumberFormatException.
            activity.intent.getIntExtra("extra_scene", if (sceneText != null) sceneText.toInt() else activity.scene)
        }
        activity.scene = scene
        // When the extra is absent this gives null, replacing any earlier value.
        val tip = if (activity.intent == null) activity.tip else activity.intent.getStringExtra("extra_tip")
        activity.tip = tip
        val addButtonDesc = if (activity.intent == null) activity.addButtonDesc else activity.intent.getStringExtra("extra_add_button_desc")
        activity.addButtonDesc = addButtonDesc
    }
}
