/*
 * Copies the key_index extra from the launching intent into RelationshipActivity.currentIndex and
 * keeps the old value when the intent is null or has no such extra.
 */
package com.lanlatix.alrivio.follow

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RelationshipActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as RelationshipActivity
        val intent = obj.intent
        obj.currentIndex = if (intent == null) {
            obj.currentIndex
        } else {
            // If key_index holds a String, getIntExtra returns its default, so "1" gives 1.
            intent.getIntExtra(
                "key_index",
                intent.getStringExtra("key_index")?.toInt() ?: obj.currentIndex
            )
        }
    }
}
