package memory

import com.facebook.common.memory.MemoryTrimType

/**
 * Something that gives memory back when the app is asked to trim.
 */
interface MemoryTrimmable {
    fun onTrim(type: MemoryTrimType)
}
