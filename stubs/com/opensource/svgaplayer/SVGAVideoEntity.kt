// Stand-in for the SVGAPlayer renderer's SVGAVideoEntity (the renderer core is not in the tree and
// not served). It holds what the stand-in SVGAParser reads from a file: view box, fps, frame count
// and the image bytes; it has no sprites to draw and no sounds to play.
package com.opensource.svgaplayer

import android.media.SoundPool
import ly.MediaItem2

class SVGAVideoEntity(
    val videoSize: SVGARect,
    val FPS: Int,
    val frames: Int,
    private val images: Map<String, ByteArray>
) {
    /** Sounds of the movie; the stand-in plays none. */
    val audioList: List<SVGAAudioEntity> = emptyList()

    val soundPool: SoundPool? = null

    /** Result of the SVGA checker; the stand-in parser runs no checks. */
    val checkResult: MediaItem2? = null

    var volume: Float = 1f

    fun sizeInBytes(): Int = images.values.sumOf { it.size }

    fun clear() {
        soundPool?.release()
    }
}

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)

class SVGAAudioEntity {
    var playId: Int? = null
}
