package entity

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.Closeable

/**
 * A parsed animation held by the memory cache; closing it frees the entity's bitmaps and sounds.
 */
class CacheValue(val entity: SVGAVideoEntity) : Closeable {

    fun sizeInBytes(): Int = entity.sizeInBytes()

    override fun close() {
        entity.clear()
    }
}
