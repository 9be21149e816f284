/*
 * Maps an Android trim level to a MemoryTrimType and passes it to each MemoryTrimmable registered
 * so far, in registration order.
 */
package app.memory

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import com.facebook.common.memory.MemoryTrimType
import memory.MemoryTrimmable
import memory.MemoryTrimRegistry

@Suppress("unused")
class MemoryTrimDispatcher : MemoryTrimRegistry {
    var trimmables = ArrayList<MemoryTrimmable>()

    override fun register(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    fun trim(level: Int) {
        // The highest threshold is checked first, and levels below TRIM_MEMORY_RUNNING_LOW give
        // null, so no trimmable is notified.
        val type: MemoryTrimType? = when {
            level >= TRIM_MEMORY_BACKGROUND -> MemoryTrimType.OnAppBackgrounded
            level >= TRIM_MEMORY_RUNNING_LOW -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            else -> null
        }
        if (type != null) {
            for (trimmable in trimmables) {
                trimmable.onTrim(type)
            }
        }
    }
}
