package com.lanlatix.frame.media

import config.MediaConfig

/**
 * Each call builds a new MediaService; the lock only serialises the calls.
 */
@Synchronized
fun create(config: MediaConfig) : AudioEngine = MediaService(config)
