package com.lanlatix.frame.storage.sp.waitkiller

import android.content.Context

/**
 * Access to the platform's pending SharedPreferences work (the finishers of android.app.QueuedWork)
 * that activities and services wait for when they pause or stop; clearing [storage] drops those
 * waits. An empty list stands in where the platform keeps no such queue.
 */
class WaitKiller private constructor(val storage: MutableCollection<Any?>) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun forContext(context: Context): WaitKiller {
            val pending = try {
                val field = Class.forName("android.app.QueuedWork").getDeclaredField("sFinishers")
                field.isAccessible = true
                field.get(null) as? MutableCollection<Any?>
            } catch (e: Throwable) {
                null
            }
            return WaitKiller(pending ?: mutableListOf())
        }
    }
}
