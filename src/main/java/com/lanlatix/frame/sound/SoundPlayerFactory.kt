/*
 * Returns a new SoundPlayer on each call, with calls serialized by @Synchronized.
 */
package com.lanlatix.frame.sound

import app.config.DisplayOptions

object SoundPlayerFactory {
    @Synchronized
    fun create(config: DisplayOptions): SoundPlayerApi {
        return SoundPlayer(config)
    }
}
