/*
 * Each create call builds a new MediaService; @Synchronized serializes the calls.
 */
package com.lanlatix.frame.media

import rtc.IRtcConfig as MediaConfig

object MediaServices {
    @Synchronized
    fun create(config: MediaConfig) : AudioEngine = MediaService(config)
}
