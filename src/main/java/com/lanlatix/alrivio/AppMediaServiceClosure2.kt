/*
 * Builds an AudioEngine by passing a fresh default MediaConfig to MediaServices.create each time
 * it is invoked.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.media.AudioEngine
import com.lanlatix.frame.media.MediaServices
import com.lanlatix.alrivio.media.MediaConfig

internal object AppMediaServiceClosure2 : (() -> AudioEngine) {
    override fun invoke(): AudioEngine = MediaServices.create(MediaConfig())
}
