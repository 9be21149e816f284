package memory

import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.memory.MemoryTrimmable as PipelineTrimmable

/**
 * Registry of trimmables that the image pipeline also registers its caches with; pipeline
 * caches stay registered for the life of the pipeline.
 */
interface MemoryTrimRegistry : MemoryTrimmableRegistry {
    fun register(trimmable: MemoryTrimmable)

    override fun registerMemoryTrimmable(trimmable: PipelineTrimmable) {
        register(object : MemoryTrimmable {
            override fun onTrim(type: com.facebook.common.memory.MemoryTrimType) = trimmable.trim(type)
        })
    }

    override fun unregisterMemoryTrimmable(trimmable: PipelineTrimmable) {
    }
}
