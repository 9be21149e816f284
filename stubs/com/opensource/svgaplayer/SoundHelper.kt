// Stand-in for the SVGAPlayer renderer's shared sound manager: no sound is ever played, so it is
// never enabled and has nothing to stop.
package com.opensource.svgaplayer

internal object SoundHelper {
    fun isSoundEnabled(): Boolean = false

    fun stopSound(soundId: Int) {}
}
